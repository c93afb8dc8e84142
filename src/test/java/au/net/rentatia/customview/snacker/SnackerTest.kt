/*
 * Shows bars of different priorities in one CoordinatorLayout and records the dismissal event each
 * bar reports. A bar of higher priority than the shown one replaces it, one of lower priority is
 * refused, and the shown bar times out on the main looper.
 */
package au.net.rentatia.customview.snacker

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.error.Priority
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnackerTest {
    private val place = CoordinatorLayout(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
    )
    private val events = mutableListOf<Int>()

    /**
     * Each bar's text is its priority name and its duration -1; the callback appends the event
     * number of every dismissal to events.
     */
    private fun snacker(priority: Priority) = Snacker.make(place, priority.name, -1).apply {
        this.priority = priority
        callbacks = mutableListOf(object : Snacker.Callback() {
            override fun onDismissed(transientBottomBar: Snacker, event: Int) {
                events += event
            }
        })
    }

    @Test
    fun higherPriorityReplacesTheShownBarLowerIsRefusedAndTheBarTimesOut() {
        assertTrue(snacker(Priority.NORMAL).tryShow())
        assertFalse(snacker(Priority.LOW).tryShow())
        assertTrue(snacker(Priority.HIGH).tryShow())
        // Only the replaced NORMAL bar has been dismissed so far, with event 4, and just the HIGH
        // bar sits in the layout.
        assertEquals(listOf(4), events)
        assertEquals(1, place.childCount)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Two seconds of main-looper time dismiss the HIGH bar with event 2 and remove it from the
        // layout.
        assertEquals(listOf(4, 2), events)
        assertEquals(0, place.childCount)
    }
}
