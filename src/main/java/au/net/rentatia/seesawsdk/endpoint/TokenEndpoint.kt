/*
 * Retrofit interface with one GET that fetches a token, passing all inputs through the query map.
 */
package au.net.rentatia.seesawsdk.endpoint

import au.net.rentatia.seesawsdk.model.ResponseTokenItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface TokenEndpoint {

    @GET("v2/token")
    suspend fun getToken(
        @QueryMap params: Map<String, String>
    ): Response<ResponseTokenItem>
}
