/*
 * Both queries build an address from baseUrl plus one path segment, then share one asynchronous
 * GET. A network failure, a non-2xx status or an unreadable body ends in onError, and a parsed
 * body ends in onSuccess.
 */
package locator

import com.google.gson.Gson
import geo.GeoCallback
import geo.GeoSearchService
import geo.model.GeoFeatureCollection
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The locator's geo search over HTTP, each answer a feature collection: places by name or postcode
 * ([baseUrl]/search?q=&limit=) and the places nearest a point, nearest first ([baseUrl]/nearest?lat=&lon=).
 * Each request carries [apiKey]; the callback runs on OkHttp's thread.
 */
class LocatorApi(
    private val baseUrl: String,
    private val apiKey: String,
    private val client: OkHttpClient = OkHttpClient(),
) : GeoSearchService {
    private val gson = Gson()

    /**
     * With a base ending in /api, search("park", 5, cb) requests /api/search?q=park&limit=5;
     * addQueryParameter encodes the term.
     */
    override fun search(searchTerm: String, resultCount: Int, callback: GeoCallback<GeoFeatureCollection>) =
        get(url("search").addQueryParameter("q", searchTerm).addQueryParameter("limit", resultCount.toString()), callback)

    override fun nearest(latitude: Float, longitude: Float, callback: GeoCallback<GeoFeatureCollection>) =
        get(url("nearest").addQueryParameter("lat", latitude.toString()).addQueryParameter("lon", longitude.toString()), callback)

    /**
     * toHttpUrl throws IllegalArgumentException when baseUrl is not a valid http or https address,
     * so a bad base fails in the calling thread before any request is sent.
     */
    private fun url(path: String): HttpUrl.Builder = baseUrl.toHttpUrl().newBuilder().addPathSegment(path)

    private fun get(url: HttpUrl.Builder, callback: GeoCallback<GeoFeatureCollection>) {
        val request = Request.Builder().url(url.build()).header("x-api-key", apiKey).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onError(e)

            override fun onResponse(call: Call, response: Response) {
                // use closes the response before the callback runs, even when reading fails; a
                // missing body makes body!! throw inside runCatching, so it becomes onError.
                val result = response.use {
                    runCatching {
                        if (!it.isSuccessful) throw IOException("The locator answered ${it.code}")
                        gson.fromJson(it.body!!.charStream(), GeoFeatureCollection::class.java)
                    }
                }
                // Gson returns null for an empty body, which reaches onSuccess as a null value.
                result.fold(callback::onSuccess, callback::onError)
            }
        })
    }
}
