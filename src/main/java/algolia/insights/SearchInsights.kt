/*
 * Builds an insights client for one index. String IDs are converted to typed values. A local event
 * store looked up by index name, shared settings, an HTTP repository and WorkManager are then
 * handed to the registry, which returns the client. A module-level instance can also be set.
 */
package algolia.insights

import android.content.Context
import androidx.work.WorkManager
import app.insights2.InsightsHttpRepository
import com.algolia.search.helper.toAPIKey
import com.algolia.search.helper.toApplicationID
import com.algolia.search.helper.toIndexName
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.logging.LogLevel
import com.algolia.search.model.IndexName
import config.BundleParamMapper
import config.InsightsFactory
import registry.InsightsRegistry
import settings.SettingsStore
import storage.LocalEventRepository

/**
 * Assigned only through setInstance, and Kotlin throws on any read before it is assigned.
 */
private lateinit var instance: InsightsClient

internal fun create(
    context: Context,
    appId: String,
    apiKey: String,
    indexName: String,
    configuration: InsightsClient.Configuration? = null,
    clientLogLevel: LogLevel = LogLevel.None
): InsightsClient {
    // createTyped takes already typed IDs and has no defaults, so callers with raw strings come
    // through here.
    return createTyped(
        context = context,
        appId = appId.toApplicationID(),
        apiKey = apiKey.toAPIKey(),
        indexName = indexName.toIndexName(),
        configuration = configuration,
        clientLogLevel = clientLogLevel
    )
}

internal fun createTyped(
    context: Context,
    appId: ApplicationID,
    apiKey: APIKey,
    indexName: IndexName,
    configuration: InsightsClient.Configuration?,
    clientLogLevel: LogLevel
): InsightsClient {

    // The event store is looked up by index name, while the settings below use one shared store.
    val service = LocalEventRepository(BundleParamMapper.storeForIndex(context, indexName))

    val settings = SettingsStore(BundleParamMapper.sharedStore(context))
    // Falls back to a configuration derived from the stored settings
    val config = configuration ?: InsightsFactory.defaultConfiguration(settings)
    // The HTTP client is built from the resolved config, so a caller's configuration overrides the
    // stored settings.
    val repository = InsightsHttpRepository(
        InsightsFactory.createClient(appId, apiKey, config, clientLogLevel, search2.searchEngine(context))
    )
    val store = WorkManager.getInstance(context)
    return InsightsRegistry.register(indexName, service, repository, store, settings, config)
}

internal fun setInstance(client: InsightsClient) {
    instance = client
}
