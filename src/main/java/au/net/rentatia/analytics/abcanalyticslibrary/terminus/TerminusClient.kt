/*
 * Wraps a GraphQL client whose server URL comes from the config's stationName and whose HTTP
 * requests carry an x-api-key header taken from its stationId. query runs the call on the injected
 * dispatcher and either returns the response data or throws ErrorException.
 */
package au.net.rentatia.analytics.abcanalyticslibrary.terminus

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.network.okHttpClient
import app.papi.PapiStationIdentity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class TerminusClient(
    private val terminusConfig: PapiStationIdentity,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * The interceptor is applied to every request sent through apiClient.
     */
    private val httpClient = OkHttpClient.Builder()
        .addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val modifiedRequest = request.newBuilder()
                    .addHeader("x-api-key", terminusConfig.stationId)
                    .build()
                return chain.proceed(modifiedRequest)
            }
        }).build()

    private val apiClient = ApolloClient.Builder()
        .serverUrl(terminusConfig.stationName)
        .okHttpClient(httpClient)
        .build()

    /**
     * Carries the GraphQL errors; the list is empty when the response had no data and no errors.
     */
    class ErrorException(val errors: List<Error>) : Exception()

    /**
     * Queries the service.
     *
     * @returns The parsed data if the query returned successfully.
     * @throws [ErrorException] if the query returned any errors or no data.
     */
    suspend fun <D : Query.Data> query(query: Query<D>): D {
        return withContext(dispatcher) {
            val response = apiClient.query(query).execute()
            val data = response.data
            // A response that carries both data and errors still throws, so partial data is
            // discarded.
            if (data == null || response.hasErrors()) {
                val errors = response.errors ?: emptyList()
                throw ErrorException(errors)
            }
            data
        }
    }
}
