/*
 * Describes the shared settings of an HTTP client: timeouts, hosts, headers, engine, compression
 * and logging. Closing is passed on to the Ktor HttpClient, and a helper picks the timeout for
 * each call type.
 */
package client

import com.algolia.search.logging.LogLevel
import com.algolia.search.logging.Logger
import com.algolia.search.transport.RequestOptions
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import java.io.Closeable

interface BaseClient : Closeable {

    val httpClient: HttpClient

    val writeTimeout: Long

    val readTimeout: Long

    val logLevel: LogLevel

    val hosts: List<RetryableHost>

    val httpClientConfig: ((HttpClientConfig<*>) -> Unit)?

    val defaultHeaders: Map<String, String>?

    val engine: HttpClientEngine?

    val compression: Compression

    val logger: Logger

    override fun close() {
        httpClient.close()
    }

    // Timeouts given with the request take precedence over the client's own.
    fun RequestOptions?.timeoutFor(callType: CallType): Long {
        return when (callType) {
            // If the receiver is null, or its readTimeout is null, the client's own readTimeout is
            // used.
            CallType.Read -> this?.readTimeout ?: readTimeout
            CallType.Write -> this?.writeTimeout ?: writeTimeout
        }
    }
}
