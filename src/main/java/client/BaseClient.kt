package client

import java.io.Closeable

interface BaseClient : Closeable {

    val httpClient: fz.a_2

    val writeTimeout: Long

    val readTimeout: Long

    val logLevel: tm.a_2

    val hosts: List<RetryableHost>

    val httpClientConfig: ((fz.b_2<*>) -> Unit)?

    val defaultHeaders: Map<String, String>?

    val engine: iz.a_2?

    val compression: Compression

    val logger: tm.c_2

    /**
     * Closing the client also closes its httpClient.
     */
    override fun close() {
        httpClient.close()
    }

    // Timeouts given with the request take precedence over the client's own.
    fun en.a_2?.timeoutFor(callType: CallType): Long {
        // A null receiver or a null per-request value falls back, e.g. Read with no options gives
        // readTimeout.
        return when (callType) {
            CallType.Read -> this?.c() ?: readTimeout
            CallType.Write -> this?.e() ?: writeTimeout
        }
    }
}
