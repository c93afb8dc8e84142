package client

import com.algolia.search.model.APIKey

/**
 * Algolia Search client.
 *
 * @param applicationID Your application ID.
 * @param apiKey Your API key.
 * @param writeTimeout The timeout of the write operations.
 * @param readTimeout The timeout of the read operations.
 * @param logLevel The http logger level.
 * @param [hosts] List of allowed hosts with call type.
 * @param [defaultHeaders] Default headers for every request.
 * @param [engine] The client engine that handles the requests.
 * @param [httpClientConfig] Configuration block that will be applied to the http client.
 * @param [logger] Http logger.
 */
@Suppress("FunctionName", "EXPERIMENTAL_API_USAGE")
public fun createClient(
    applicationID: vm.a_2,
    apiKey: APIKey,
    writeTimeout: Long = 30000L,
    readTimeout: Long = 5000L,
    logLevel: tm.a_2 = lm.c_2.a(),
    hosts: List<RetryableHost> = fn.b_2.c(),
    defaultHeaders: Map<String, String>? = null,
    engine: iz.a_2? = null,
    httpClientConfig: ((fz.b_2<*>) -> Unit)? = null,
    logger: tm.c_2 = tm.c_2.a.c()
): Client {
    // The write timeout defaults to 30000 and the read timeout to 5000, six times shorter. Unlike
    // createCompressedClient, the default hosts here do not depend on applicationID. Every
    // argument is passed on by name, unchanged, with no compression parameter.
    return lm.a_2(
        applicationID = applicationID,
        apiKey = apiKey,
        writeTimeout = writeTimeout,
        readTimeout = readTimeout,
        logLevel = logLevel,
        hosts = hosts,
        defaultHeaders = defaultHeaders,
        engine = engine,
        httpClientConfig = httpClientConfig,
        logger = logger
    )
}
