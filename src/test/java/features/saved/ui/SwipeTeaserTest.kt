/*
 * Runs every SwipeToDismissBoxValue through onSwipeStateChange and counts how often the removal
 * callback fires.
 */
package features.saved.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxValue
import org.junit.Assert.assertEquals
import org.junit.Test

/** A swipe either way removes a saved teaser; settling back keeps it. */
@OptIn(ExperimentalMaterial3Api::class)
class SwipeTeaserTest {
    @Test
    fun eitherSwipeDirectionCompletesAndSettledIsRejected() {
        var completed = 0
        // Entries come in declaration order StartToEnd, EndToStart, Settled, which the expected
        // answers follow; only the two swipes fire the callback.
        val answers = SwipeToDismissBoxValue.entries.map { onSwipeStateChange({ completed++ }, it) }

        assertEquals(listOf(true, true, false), answers)
        assertEquals(2, completed)
        assertEquals(100f, toSwipeThreshold(400f))
    }
}
