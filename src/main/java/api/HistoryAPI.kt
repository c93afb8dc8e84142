/*
 * Exposes three history operations that each forward their arguments to HistoryEndpoint inside
 * safeApiCall. The same param map is sent with the request and also passed to safeApiCall, which
 * copies its UID and source entries into SessionStore.
 */
package api

import au.net.rentatia.seesawsdk.endpoint.HistoryEndpoint
import au.net.rentatia.seesawsdk.model.ApiResult

class HistoryAPI constructor(
    private val historyEndpoint: HistoryEndpoint,
) : BaseApi() {

    /**
     * Header, contentType, id and URL are passed through unchanged and may all be null.
     */
    suspend fun addHistoryEntry(
        header: String?,
        contentType: String?,
        id: String?,
        URL: String?,
        param: Map<String, String>?,
    ): ApiResult =
        safeApiCall(param) { historyEndpoint.addHistoryEntry(header, contentType, id, URL, param) }

    suspend fun deleteHistoryEntries(
        contentType: String?,
        param: Map<String, String>?,
    ): ApiResult =
        safeApiCall(param) { historyEndpoint.deleteHistoryEntries(contentType, param) }

    suspend fun getHistoryEntries(
        applicationJson: String?,
        param: Map<String, String>?,
    ): ApiResult =
        safeApiCall(param) { historyEndpoint.getHistoryEntries(applicationJson, param) }

}
