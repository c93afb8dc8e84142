/*
 * Drives NewContentAlertState with a started lifecycle, a 200 ms interval and a check that first
 * reports new content on its second call. It waits on the main looper until a snackbar is showing.
 * It then checks the poll count, the message text, that refresh waits for the action, and that
 * performing the action runs refresh.
 */
package app.ui.components

import androidx.compose.material.SnackbarHostState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.resources.StringResources
import app.settings.awaitMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The feeds' "updated content" alert: a poll that finds new content offers a refresh, which runs when tapped. */
@RunWith(RobolectricTestRunner::class)
class NewContentAlertStateTest {

    @Test
    fun aPollThatFindsNewContentOffersARefreshThatRunsOnlyWhenTapped() {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        val context = RuntimeEnvironment.getApplication()
        val host = SnackbarHostState()
        var checks = 0
        var refreshed = false
        // `++checks >= 2` is false on the first poll and true on the second, so the snackbar needs
        // two polls 200 ms apart.
        val state = NewContentAlertState(host, { refreshed = true }, { ++checks >= 2 }, context, owner.lifecycle, 200.milliseconds)

        @Suppress("OPT_IN_USAGE")
        val job = GlobalScope.launch(Dispatchers.Main) { state.observeNewContentUpdates() }
        awaitMain { host.currentSnackbarData != null }

        assertEquals(2, checks)
        assertEquals(context.getString(StringResources.mesg_updated_content), host.currentSnackbarData!!.message)
        // Showing the alert alone has not refreshed anything.
        assertEquals(false, refreshed)
        host.currentSnackbarData!!.performAction()
        awaitMain { refreshed }
        assertTrue(refreshed)
        job.cancel()
    }
}
