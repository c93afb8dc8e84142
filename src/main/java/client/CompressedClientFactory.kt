package client

import com.algolia.search.model.APIKey

/**
 * Compressed Algolia Search client.
 *
 * @param applicationID Your application ID.
 * @param apiKey Your API key.
 * @param writeTimeout The timeout of the write operations.
 * @param readTimeout The timeout of the read operations.
 * @param logLevel The http logger level.
 * @param [hosts] List of allowed hosts with call type. Default derived from the applicationID.
 * @param [defaultHeaders] Default headers for every request.
 * @param [engine] The client engine that handles the requests.
 * @param [httpClientConfig] Configuration block that will be applied to the http client.
 * @param [compression] The compression used for the body.
 * @param [logger] Http logger.
 */
@Suppress("FunctionName", "EXPERIMENTAL_API_USAGE")
internal fun createCompressedClient(
    applicationID: vm.a_2,
    apiKey: APIKey,
    writeTimeout: Long = 30000L,
    readTimeout: Long = 5000L,
    logLevel: tm.a_2 = lm.c_2.a(),
    hosts: List<RetryableHost> = fn.b_2.d(applicationID),
    defaultHeaders: Map<String, String>? = null,
    engine: iz.a_2? = null,
    httpClientConfig: ((fz.b_2<*>) -> Unit)? = null,
    compression: Compression = Compression.None,
    logger: tm.c_2 = tm.c_2.a.c()
): CompressedClient {
    // The defaults match createClient except in two places: hosts are derived from applicationID,
    // and compression is None, so bodies are sent uncompressed unless asked. The function is
    // internal, so code outside this module cannot build this client and uses createClient
    // instead.
    return lm.b_2(
        applicationID = applicationID,
        apiKey = apiKey,
        writeTimeout = writeTimeout,
        readTimeout = readTimeout,
        logLevel = logLevel,
        hosts = hosts,
        defaultHeaders = defaultHeaders,
        engine = engine,
        httpClientConfig = httpClientConfig,
        compression = compression,
        logger = logger
    )
}
