/*
 * Fetches a token through safeApiCall, handing param only to the endpoint, so SessionStore params
 * are not updated by this call.
 */
package api

import au.net.rentatia.seesawsdk.endpoint.TokenEndpoint
import au.net.rentatia.seesawsdk.model.ApiResult

class TokenAPI constructor(
    private val tokenEndpoint: TokenEndpoint,
) : BaseApi() {

    suspend fun getToken(param: Map<String, String>?): ApiResult =
        safeApiCall { tokenEndpoint.getToken(param) }
}
