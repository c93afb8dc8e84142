/*
 * Builds a Retrofit service for the given interface type, using Gson for bodies and a fresh OkHttp
 * client that stamps every request with the supplied User-Agent.
 */
package network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClientFactory {
    fun <T : AbcNetworkInterface> createService(
        baseUrl: String,
        userAgent: String,
        abcNetworkInterface: Class<T>
    ): T {
        // Each call creates its own client, so services made by separate calls do not share one
        // configured instance.
        val httpClient = OkHttpClient()
            .newBuilder()
            .addNetworkInterceptor(UserAgentInterceptor(userAgent))
            .build()

        // Retrofit rejects a base URL that does not end in a slash, throwing
        // IllegalArgumentException here.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(abcNetworkInterface)
    }
}
