package search2

import android.content.Context
import app.R
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The engine of the Algolia clients: each request goes to the search host setting
 * (R.string.search_host, the stand-in server on loopback here) instead of the hosts the library
 * derives from the application id.
 */
fun searchEngine(context: Context): HttpClientEngine {
    val host = context.getString(R.string.search_host).toHttpUrl()
    return OkHttp.create {
        addInterceptor { chain ->
            val request = chain.request()
            val url = request.url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }
}
