/*
 * defaultConfiguration settles the user token through SettingsStore. createClient then builds a
 * ClientInsights from the credentials, the log level and the timeouts of whichever configuration
 * it is given.
 */
package config

import io.ktor.client.engine.HttpClientEngine
import algolia.insights.InsightsClient
import com.algolia.search.client.ClientInsights
import com.algolia.search.configuration.ConfigurationInsights
import com.algolia.search.logging.LogLevel
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.insights.UserToken
import settings.SettingsStore
import java.util.UUID

/**
 * Builds the insights configuration and the Algolia insights client.
 */
internal object InsightsFactory {

    /**
     * The stored user token, or a new anonymous one that is stored for later runs.
     */
    fun defaultConfiguration(settings: SettingsStore): InsightsClient.Configuration {
        // Writing the generated token back means the next call finds it in settings instead of
        // generating another, so one install keeps one anonymous token across runs.
        val token = settings.userToken ?: "anonymous-${UUID.randomUUID()}".also { settings.userToken = it }
        return InsightsClient.Configuration(defaultUserToken = UserToken(token))
    }

    /**
     * Only the two timeouts are read from configuration here; its default user token is not handed
     * to the client.
     */
    fun createClient(
        appId: ApplicationID,
        apiKey: APIKey,
        configuration: InsightsClient.Configuration,
        clientLogLevel: LogLevel,
        engine: HttpClientEngine? = null
    ): ClientInsights = ClientInsights(
        ConfigurationInsights(
            appId,
            apiKey,
            configuration.connectTimeoutInMilliseconds,
            configuration.readTimeoutInMilliseconds,
            clientLogLevel,
            engine = engine
        )
    )
}
