/*
 * Checks the SnackbarStateProvider queue: snackbars keep the order they were added in, and
 * consuming one removes a single copy. Also checks showSnackbar on a Compose SnackbarHostState:
 * the SomethingWentWrong retry runs only when the snackbar's action is performed, not when it is
 * dismissed.
 */
package app.snackbar

import android.app.Application
import androidx.compose.material.SnackbarHostState
import app.ui.components.SomethingWentWrong
import app.ui.components.SomethingWentWrongSnackbar
import app.ui.components.showSnackbar
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnackbarQueueTest {
    @Test
    fun queuesInOrderAndConsumingDropsOneCopy() = runBlocking {
        val provider = SnackbarStateProvider()
        // Takes the first five states: the starting one, one per add and one after the consume.
        val states = async { provider.state.take(5).toList() }
        // yield lets the collector subscribe before the first add.
        yield()
        val retry = SomethingWentWrong {}
        provider.addSnackbar(retry)
        provider.addSnackbar(SomethingWentWrongSnackbar)
        provider.addSnackbar(retry)
        // The queue is retry, SomethingWentWrongSnackbar, retry; consuming retry drops only the
        // first copy, leaving the order asserted below.
        provider.initialState.onConsumed(retry)
        val last = states.await().last().snackbars
        assertEquals(listOf(SomethingWentWrongSnackbar, retry), last)
    }

    @Test
    fun actionRunsOnlyWhenTapped() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val host = SnackbarHostState()
        var retried = 0
        // showSnackbar suspends until the snackbar is dismissed or its action is performed, so it
        // runs in async while the loop waits for it to appear.
        val shown = async { host.showSnackbar(context, SomethingWentWrong { retried++ }) }
        while (host.currentSnackbarData == null) yield()
        assertEquals(context.getString(app.resources.StringResources.retry_button_text), host.currentSnackbarData!!.actionLabel)
        host.currentSnackbarData!!.dismiss()
        shown.await()
        val tapped = async { host.showSnackbar(context, SomethingWentWrong { retried++ }) }
        while (host.currentSnackbarData == null) yield()
        host.currentSnackbarData!!.performAction()
        tapped.await()
        assertEquals(1, retried)
    }
}
