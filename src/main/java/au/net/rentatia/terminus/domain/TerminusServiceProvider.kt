/*
 * Builds the content API's Retrofit service from a TerminusConfig. An OkHttp client comes first:
 * it gets a disk cache only under the DEFAULT policy, and an interceptor that stamps the key, user
 * agent and optional session header on every request. Retrofit then uses that client with Gson
 * conversion and RxJava 2 call adapters over the normalised base URL.
 */
package au.net.rentatia.terminus.domain

import android.content.Context
import android.util.Log
import au.net.rentatia.terminus.api.interfaces.TerminusAPI
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/** Builds the content API's REST service from its settings. */
object TerminusServiceProvider {
    /**
     * 10 MiB, the largest size the disk cache may grow to.
     */
    private const val CACHE_SIZE = 10L * 1024 * 1024

    @JvmStatic
    fun getService(context: Context, config: TerminusConfig): TerminusAPI {
        val client = OkHttpClient.Builder()
            .apply {
                // Under NO_CACHE no cache is set, so answers are never stored. The default keeps
                // them in "terminus" under the app's cache directory.
                if (config.cachePolicy == CachePolicy.DEFAULT) cache(Cache(File(context.cacheDir, "terminus"), CACHE_SIZE))
            }
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header("x-api-key", config.apiKey)
                    .header("User-Agent", config.userAgent)
                    .apply { config.sessionId?.let { header("x-session-id", it) } }
                    .build()
                // BASIC logs only the method and URL, after the headers have been set.
                if (config.logLevel == DataSourceConfig.LogLevel.BASIC) Log.d("Terminus", "${request.method} ${request.url}")
                chain.proceed(request)
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(config.baseUrl.trimEnd('/') + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(TerminusAPI::class.java)
    }
}
