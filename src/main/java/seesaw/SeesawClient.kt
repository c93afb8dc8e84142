/*
 * Wraps a Retrofit history endpoint so that each call returns an ApiResult instead of a Response
 * or a thrown IOException. The Retrofit instance is built once per client from baseUrl with a Gson
 * converter. api() hands out that same wrapper each time, and clear acts on the token store, not
 * the API.
 */
package seesaw

import android.content.Context
import au.net.rentatia.seesawsdk.endpoint.HistoryEndpoint
import au.net.rentatia.seesawsdk.model.ApiResult
import auth.TokenStore
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.io.Serializable

/**
 * The user-data API client: history calls on the API at baseUrl, answered as ApiResult (an HTTP
 * failure as Error(status code), a transport failure as Error(exception)).
 */
class SeesawClient(private val context: Context, baseUrl: String) {
    /**
     * Retrofit.Builder.baseUrl rejects a URL whose path does not end in a slash, so the
     * constructor throws on such a baseUrl.
     */
    private val api = Api(
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(HistoryEndpoint::class.java)
    )

    fun api(): Api = api

    /** Forgets the signed-in user's tokens, as on sign-out. */
    fun clear() = TokenStore.clearTokens(context)

    class Api(private val history: HistoryEndpoint) {
        suspend fun getHistoryEntries(slug: String, headers: Map<String, String>): ApiResult =
            result { history.getHistoryEntries(slug, headers) }

        // A null contentType is sent as the empty string.
        suspend fun addHistoryEntry(
            slug: String,
            contentSource: String,
            contentType: String?,
            id: String,
            headers: Map<String, String>,
        ): ApiResult = result { history.addHistoryEntry(slug, contentSource, contentType.orEmpty(), id, headers) }

        suspend fun deleteHistoryEntries(slug: String, headers: Map<String, String>): ApiResult =
            result { history.deleteHistoryEntries(slug, headers) }

        // Only IOException is caught, so any other exception reaches the caller. A non-2xx status
        // becomes Error with its code, so a 404 gives Error(404). A 2xx gives Success with the
        // body, which may be null.
        private suspend fun <T : Serializable> result(call: suspend () -> Response<T>): ApiResult =
            try {
                val response = call()
                if (response.isSuccessful) ApiResult.Success(response.body()) else ApiResult.Error(response.code())
            } catch (e: IOException) {
                ApiResult.Error(e)
            }
    }
}
