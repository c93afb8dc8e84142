/*
 * Persists pending click events as a JSON list under the "events" key of the given
 * SharedPreferences. read decodes StoredClick records and rebuilds InsightsEvent.Click values, and
 * overwrite does the reverse. append reads, adds one event at the end and overwrites. All three
 * are synchronized on this instance, so an append cannot interleave with another call on the same
 * repository.
 */
package storage

import android.content.SharedPreferences
import com.algolia.search.model.IndexName
import com.algolia.search.model.ObjectID
import com.algolia.search.model.QueryID
import com.algolia.search.model.insights.EventName
import com.algolia.search.model.insights.InsightsEvent
import com.algolia.search.model.insights.UserToken
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Keeps the insights click events of one index that are not sent yet. The library's event
 * serializer only encodes, so the events are kept as StoredClick records.
 */
class LocalEventRepository(private val preferences: SharedPreferences) {

    /**
     * Plain strings and numbers hold the raw values of the library's types, so
     * kotlinx.serialization can both encode and decode them.
     */
    @Serializable
    private data class StoredClick(
        val eventName: String,
        val indexName: String,
        val userToken: String?,
        val timestamp: Long?,
        val queryID: String?,
        val objectIDs: List<String>,
        val positions: List<Int>?
    )

    private val serializer = ListSerializer(StoredClick.serializer())

    @Synchronized
    fun append(event: InsightsEvent.Click) = overwrite(read() + event)

    @Synchronized
    fun read(): List<InsightsEvent.Click> =
        preferences.getString("events", null)?.let { Json.decodeFromString(serializer, it) }?.map {
            InsightsEvent.Click(
                EventName(it.eventName), IndexName(it.indexName), it.userToken?.let(::UserToken), it.timestamp,
                it.queryID?.let(::QueryID), InsightsEvent.Resources.ObjectIDs(it.objectIDs.map(::ObjectID)), it.positions
            )
        } ?: emptyList()

    @Synchronized
    fun overwrite(events: List<InsightsEvent.Click>) {
        // Resources other than ObjectIDs are stored as an empty id list, so read returns such an
        // event as ObjectIDs with no ids.
        val stored = events.map {
            StoredClick(
                it.eventName.raw, it.indexName.raw, it.userToken?.raw, it.timestamp, it.queryID?.raw,
                (it.resources as? InsightsEvent.Resources.ObjectIDs)?.objectIDs?.map { id -> id.raw } ?: emptyList(),
                it.positions
            )
        }
        // apply commits to memory at once and writes to disk later, so a read right after sees the
        // new list.
        preferences.edit().putString("events", Json.encodeToString(serializer, stored)).apply()
    }
}
