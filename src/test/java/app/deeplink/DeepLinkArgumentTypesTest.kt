/*
 * Checks the parsers of two navigation argument types, a host argument and a date argument, whose
 * exceptions decide whether a deep link matches.
 */
package app.deeplink

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The argument types that decide whether an in-graph deep link matches its destination. */
class DeepLinkArgumentTypesTest {

    @Test
    fun hostArgumentAcceptsOnlyTheSiteHosts() {
        // Hosts match regardless of case, and the value comes back exactly as given.
        assertEquals("WWW.Site.example", HostArgumentType().parseValue("WWW.Site.example"))
        // Any other host throws IllegalArgumentException, so the link does not match.
        assertThrows(IllegalArgumentException::class.java) { HostArgumentType().parseValue("other.example") }
    }

    @Test
    fun dateArgumentReadsTheDayAndRejectsOtherForms() {
        // Calendar months count from zero, which is why May is compared as Calendar.MAY.
        val date = Calendar.getInstance().apply { time = DateNavType().parseValue("2024-05-31") }
        assertEquals(listOf(2024, Calendar.MAY, 31), listOf(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH]))
        // A day-first form with slashes is rejected.
        assertThrows(IllegalArgumentException::class.java) { DateNavType().parseValue("31/05/2024") }
    }
}
