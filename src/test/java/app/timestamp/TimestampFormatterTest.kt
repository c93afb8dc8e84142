/*
 * Checks the timestamp and duration formatters on Context and the UpdatedDates helpers. Times are
 * built in UTC on days of one month, and the reference time is passed in, so the results do not
 * depend on the clock.
 */
package app.timestamp

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimestampFormatterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val zone = ZoneId.of("UTC")
    /**
     * at(day, hour, minute) builds that time in UTC with seconds at zero.
     */
    private fun at(day: Int, hour: Int, minute: Int = 0) = ZonedDateTime.of(2024, 5, day, hour, minute, 0, 0, zone)

    @Test
    fun picksTheFormByElapsedTime() {
        val now = at(10, 11)
        // A time 30 seconds ahead of now still reads "Just now".
        assertEquals("Just now", context.formatShorthandTimestamp(at(10, 11).plusSeconds(30), false, now))
        // Five minutes back with the flag true gives the "Updated" prefix.
        assertEquals("Updated 5m ago", context.formatShorthandTimestamp(at(10, 10, 55), true, now))
        assertEquals("3 hours ago", context.formatAccessibleTimestamp(at(10, 8), false, now))
        // 13 to 23 hours back on the day before reads as yesterday; 12 hours across midnight does not
        assertEquals(true, context.formatShorthandTimestamp(at(9, 20), false, now).startsWith("Yesterday at"))
        assertEquals("12h ago", context.formatShorthandTimestamp(at(9, 12), false, at(10, 0)))
        // Nine days back falls to the day, month and year form.
        assertEquals("1 May 2024", context.formatShorthandTimestamp(at(1, 12), false, now))
    }

    @Test
    fun formatsDurationsInSeconds() {
        assertEquals("2:05", context.formatDuration(125))
        assertEquals("2:00", context.formatDuration(120))
        // Under a minute, the minutes are padded to two digits, unlike the 2:05 form.
        assertEquals("00:45", context.formatDuration(45))
        assertEquals("2 minutes 5 seconds", context.formatDuration(125, isAccessibility = true))
        // Zero seconds gives null.
        assertNull(context.formatDuration(0))
    }

    @Test
    fun latestDateAndUpdatedFlag() {
        val first = kotlinx.datetime.Instant.fromEpochSeconds(1_000)
        val later = kotlinx.datetime.Instant.fromEpochSeconds(2_000)
        assertEquals(later, UpdatedDates.latestDate(first, later))
        assertEquals(first, UpdatedDates.latestDate(first, first))
        assertEquals(later, UpdatedDates.latestDate(null, later))
        // latestDate ignores a null side and gives null only when both sides are null.
        assertNull(UpdatedDates.latestDate(null, null))
        assertEquals(true, UpdatedDates.isLaterDate(first, later))
        assertEquals(false, UpdatedDates.isLaterDate(first, first))
        // isLaterDate is true only when the second date is strictly after the first; a null second
        // date gives false.
        assertEquals(false, UpdatedDates.isLaterDate(later, null))
    }
}
