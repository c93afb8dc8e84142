/*
 * Keeps a last-seen time and a seen count in a private SharedPreferences file. Each pair exists
 * once under fixed keys and once per id, under keys built from that id. Times are stored as epoch
 * milliseconds and read back as a LocalDateTime at UTC, so a missing entry reads as the epoch
 * start and a missing count reads as zero.
 */
package app.uplift

import android.content.Context
import androidx.core.content.edit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class PlaceholderPrefs(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // Stored as epoch milliseconds, converted at UTC.
    var localNewsLastSeen: LocalDateTime
        get() = Instant.fromEpochMilliseconds(prefs.getLong(LAST_SEEN_KEY, 0L))
            .toLocalDateTime(TimeZone.UTC)
        set(value) {
            // Converting at UTC both here and in the getter means a written value reads back
            // unchanged, whatever the device time zone.
            val epochMilli =
                value.toInstant(TimeZone.UTC).toEpochMilliseconds()
            // The KTX edit block applies the change asynchronously by default, so a read right
            // after a write in the same process still sees the new value.
            prefs.edit { putLong(LAST_SEEN_KEY, epochMilli) }
        }

    var localNewsSeenCount: Int
        get() = prefs.getInt(SEEN_COUNT_KEY, 0)
        set(value) {
            prefs.edit { putInt(SEEN_COUNT_KEY, value) }
        }

    /**
     * For id "abc" this gives "abc_placeholder_last_seen"; the getter and setter build the same
     * key, so they stay paired.
     */
    fun lastSeenKey(upliftId: String) = "${upliftId}_placeholder_last_seen"
    fun seenCountKey(upliftId: String) = "${upliftId}_placeholder_seen_count"

    /**
     * An id that was never written reads 0L, which gives 1970-01-01T00:00.
     */
    fun getLastSeen(upliftId: String): LocalDateTime =
        Instant.fromEpochMilliseconds(prefs.getLong(lastSeenKey(upliftId), 0L))
            .toLocalDateTime(TimeZone.UTC)

    fun setLastSeen(upliftId: String, value: LocalDateTime) {
        val epochMilli =
            value.toInstant(TimeZone.UTC).toEpochMilliseconds()
        prefs.edit { putLong(lastSeenKey(upliftId), epochMilli) }
    }

    fun getSeenCount(upliftId: String): Int = prefs.getInt(seenCountKey(upliftId), 0)

    fun setSeenCount(upliftId: String, value: Int) {
        prefs.edit { putInt(seenCountKey(upliftId), value) }
    }

    companion object {
        private const val PREFS_NAME = "top_stories_prefs"
        private const val LAST_SEEN_KEY = "local_news_placeholder_last_seen"
        private const val SEEN_COUNT_KEY = "local_news_placeholder_seen_count"
    }
}
