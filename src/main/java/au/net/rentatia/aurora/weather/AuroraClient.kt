/*
 * Same GraphQL wrapper pattern as the Terminus client, for the aurora service. Requests carry the
 * config's apiKey as x-api-key, and the hostname is used unchanged as the server URL. query
 * switches to the injected dispatcher and returns data only for error-free responses, throwing
 * ErrorException otherwise.
 */
package au.net.rentatia.aurora.weather

import aurora.weather.AuroraConfig
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.okHttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class AuroraClient(
    private val config: AuroraConfig,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * Every request is rebuilt to add the key header before it is sent.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader("x-api-key", config.apiKey).build(),
            )
        }
        .build()

    /**
     * Unlike the Terminus client, no path is appended, so config.hostname must already be the full
     * GraphQL endpoint.
     */
    private val apolloClient: ApolloClient = ApolloClient.Builder()
        .serverUrl(config.hostname)
        .okHttpClient(okHttpClient)
        .build()

    suspend fun <D : Query.Data> query(query: Query<D>): D =
        withContext(dispatcher) {
            // A failed request is reported as an ErrorException without errors
            val response = try {
                apolloClient.query(query).execute()
            } catch (e: ApolloException) {
                null
            }
            // A response with data but also errors is thrown, not returned.
            if (response?.data != null && response.hasErrors().not()) {
                response.data!!
            } else {
                throw ErrorException(response?.errors.orEmpty())
            }
        }

    /**
     * Holds only the GraphQL errors; the list is empty when the request itself failed.
     */
    class ErrorException(val errors: List<Error>) : Exception()
}
