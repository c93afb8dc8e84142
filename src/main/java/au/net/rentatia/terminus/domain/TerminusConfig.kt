package au.net.rentatia.terminus.domain

import au.net.rentatia.terminus.api.interfaces.TerminusAPI

/**
 * What the content repository and its REST service need to know: the host and key of the content
 * API, the API version and topics source its requests name, and the recommendations host.
 */
interface TerminusConfig {
    val appInfo: TerminusAPI.Version
    val baseUrl: String
    val topicsSource: String
    val apiKey: String
    val cachePolicy: CachePolicy
    val userAgent: String
    val recommendationsBaseUrl: String
    val recommendationsApiKey: String
    val sessionId: String?
    val logLevel: DataSourceConfig.LogLevel
}
