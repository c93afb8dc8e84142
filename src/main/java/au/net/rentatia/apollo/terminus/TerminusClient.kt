/*
 * Wraps an Apollo GraphQL client whose requests all carry an x-api-key header from the config and
 * go to config.url with "/graphql/query" appended. The query function runs on the injected
 * dispatcher and returns typed data, or throws ErrorException holding the GraphQL errors. Both
 * HTTP and Apollo clients are built once per instance.
 */
package au.net.rentatia.apollo.terminus

import app.config.AppConfig
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.okHttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class TerminusClient(
    private val config: AppConfig.TerminusConfig,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * The interceptor rebuilds each outgoing request only to add the key header; everything else
     * about the request is left as it was.
     */
    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader("x-api-key", config.appKey).build(),
            )
        }
        .build()

    /**
     * The path is appended directly, so a config.url ending in a slash would produce a double
     * slash before "graphql".
     */
    private val apolloClient: ApolloClient =
        ApolloClient.Builder()
            .serverUrl("${config.url}/graphql/query")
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
            // Data counts as success only when it is present and there are no errors; a response
            // with partial data plus errors is thrown.
            if (response?.data != null && response.hasErrors().not()) {
                response.data!!
            } else {
                throw ErrorException(response?.errors.orEmpty())
            }
        }

    /**
     * Carries only the GraphQL error list; no message or cause is set, so the caught
     * ApolloException is not attached.
     */
    class ErrorException(val errors: List<Error>) : Exception()
}
