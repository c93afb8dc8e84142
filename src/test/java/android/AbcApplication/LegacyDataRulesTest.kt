/*
 * Checks two legacy data rules: a contextual menu slot rotates through its items, and a polygon
 * decides whether a point lies inside it.
 */
package android.AbcApplication

import android.AbcApplication.data.ContextualMenuItem
import android.AbcApplication.data.ContextualMenuSlot
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Rules of the legacy app's data classes that its screens rely on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyDataRulesTest {

    @Test
    fun contextualSlotShowsItsItemsInTurnAndWraps() {
        val slot = ContextualMenuSlot(1, true)
        // A slot with no items yields null rather than throwing.
        assertNull(slot.nextItem)
        listOf("triple j", "local radio", "news 24").forEachIndexed { i, title ->
            slot.addItem(ContextualMenuItem(i, title, "live", "audio"))
        }
        assertEquals("triple j", slot.currentItem.title)
        assertEquals("local radio", slot.nextItem.title)
        assertEquals("news 24", slot.nextItem.title)
        // After the last item, nextItem wraps round to the first.
        assertEquals("triple j", slot.nextItem.title)
        slot.addItem(ContextualMenuItem(3, "classic", "on demand", "audio"))
        // The test expects adding an item to start the rotation again from the first title, rather
        // than go on to the item after triple j.
        assertEquals("triple j", slot.nextItem.title)
    }

    @Test
    fun pointInPolygonCountsWindingOfAClosedRing() {
        val square = GeoPolygon("square", "")
        // The ring repeats its first corner to close a 10 by 10 square in latitude and longitude.
        listOf(0.0 to 0.0, 0.0 to 10.0, 10.0 to 10.0, 10.0 to 0.0, 0.0 to 0.0).forEach { (lat, lon) ->
            square.addPoint(LatLong(lat, lon))
        }
        assertTrue(square.pointInPolygon(LatLong(5.0, 5.0)))
        // (5, 15) lies east of the square and (-1, 5) lies below it, so both are outside.
        assertFalse(square.pointInPolygon(LatLong(5.0, 15.0)))
        assertFalse(square.pointInPolygon(LatLong(-1.0, 5.0)))
    }
}
