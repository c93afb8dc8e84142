package au.net.rentatia.terminus.domain

import au.net.rentatia.terminus.api.interfaces.TerminusAPI

/**
 * The content API's settings as the app's remote configuration gives them; recommendations are
 * asked for with the content API's key.
 */
class DataSourceConfig(
    override val appInfo: TerminusAPI.Version,
    override val baseUrl: String,
    override val topicsSource: String,
    override val apiKey: String,
    override val cachePolicy: CachePolicy,
    override val userAgent: String,
    override val recommendationsBaseUrl: String,
    override val sessionId: String?,
    override val logLevel: LogLevel,
) : TerminusConfig {
    override val recommendationsApiKey: String get() = apiKey

    enum class LogLevel { NONE, BASIC }
}
