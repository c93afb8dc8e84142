/*
 * Sends insights click events for each index through a local store. register returns a client
 * whose click call fills in the token and time, appends the event and launches sync on an IO
 * scope. sync sends every stored event, then rewrites the store with the failed ones plus any
 * appended meanwhile. Clients are kept by index name, and a later register replaces the earlier
 * one.
 */
package registry

import algolia.insights.InsightsClient
import androidx.work.WorkManager
import app.insights2.InsightsRepository
import com.algolia.search.model.IndexName
import com.algolia.search.model.ObjectID
import com.algolia.search.model.QueryID
import com.algolia.search.model.insights.EventName
import com.algolia.search.model.insights.InsightsEvent
import com.algolia.search.model.insights.UserToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import settings.SettingsStore
import storage.LocalEventRepository

/**
 * Holds one insights client per index. Each event is stored, then every stored event is sent;
 * the ones that fail stay stored for the next event.
 */
internal object InsightsRegistry {

    private val clients = mutableMapOf<IndexName, InsightsClient>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun register(
        indexName: IndexName,
        service: LocalEventRepository,
        repository: InsightsRepository,
        store: WorkManager,
        settings: SettingsStore,
        configuration: InsightsClient.Configuration
    ): InsightsClient = object : InsightsClient {
        override val applicationID = repository.applicationID
        override val apiKey = repository.apiKey

        override fun clickedObjectIDsAfterSearch(
            eventName: EventName,
            queryID: QueryID,
            objectIDs: List<ObjectID>,
            positions: List<Int>,
            timestamp: Long?
        ) {
            // The configuration's token wins over the stored one; with neither, the event has no
            // token.
            val userToken = configuration.defaultUserToken ?: settings.userToken?.let(::UserToken)
            // A given timestamp is kept; otherwise the current time is used, but only when
            // generateTimestamps is set.
            val time = timestamp ?: if (configuration.generateTimestamps) System.currentTimeMillis() else null
            service.append(
                InsightsEvent.Click(
                    eventName, indexName, userToken, time, queryID,
                    InsightsEvent.Resources.ObjectIDs(objectIDs), positions
                )
            )
            scope.launch { sync(service, repository) }
        }
    }.also { clients[indexName] = it }

    // One sync at a time, so no event is sent twice; events appended while sending stay stored.
    private val syncing = Mutex()

    suspend fun sync(service: LocalEventRepository, repository: InsightsRepository) = syncing.withLock {
        val events = service.read()
        val failed = events.filter { repository.send(it).code !in 200..299 }
        // Events appended after the read lie beyond the first events.size entries, so dropping
        // that many keeps them. For example, with 3 read, 1 failed and 2 appended meanwhile, 3
        // stay stored, the failed one first.
        synchronized(service) { service.overwrite(failed + service.read().drop(events.size)) }
    }
}
