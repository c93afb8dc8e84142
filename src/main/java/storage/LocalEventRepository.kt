package storage

import android.content.SharedPreferences
import com.algolia.search.model.insights.InsightsEvent
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Keeps the insights events of one index that are not sent yet.
 */
class LocalEventRepository(private val preferences: SharedPreferences) {

    private val serializer = ListSerializer(InsightsEvent)

    @Synchronized
    fun append(event: InsightsEvent) = overwrite(read() + event)

    @Synchronized
    fun read(): List<InsightsEvent> =
        preferences.getString("events", null)?.let { Json.decodeFromString(serializer, it) } ?: emptyList()

    @Synchronized
    fun overwrite(events: List<InsightsEvent>) {
        preferences.edit().putString("events", Json.encodeToString(serializer, events)).apply()
    }
}
