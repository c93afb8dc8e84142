/*
 * Checks the Compose shell's settings view models against stub servers. The root's three row
 * actions must each leave a navigation request, and the saved page must list an item added to the
 * saved-items repository. Navigation requests are read from the component's shared request state
 * and completed by the test. Compose content is read through the merged semantics of each view
 * root found in the window.
 */
package app.resources4

import android.view.View
import android.view.ViewGroup
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.base.ApolloComponent
import app.settings.awaitMain
import app.settings.viewModel
import app.loadstate.LoadState
import app.navigation.NavigationRequest
import app.saved2.SavedScreenViewModel
import au.net.rentatia.apollo.base.ApolloApplication
import features.saved.ui.SavedScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import saveditem.SavedItem
import stubserver.StubServers

/** The Compose shell's settings root leads to its pages; its saved page lists the saved items. */
@RunWith(RobolectricTestRunner::class)
class ShellSettingsTest {
    private val servers = StubServers.start()
    private val component =
        (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent

    @After
    fun stop() = servers.stop()

    /** Shows the page and waits until [shown] is on screen; returns the page's nodes, each merged with its children. */
    private fun show(shown: String, page: @Composable () -> Unit): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { page() }
        // Nodes are collected again on each check, so content composed after setContent is found.
        awaitMain { nodes(activity.window.decorView).any { shown in texts(it) } }
        return nodes(activity.window.decorView)
    }

    /**
     * Walks the view tree depth first and stops at each Compose view root, returning its merged
     * nodes; other leaf views give none.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun theRootsRowsOpenTheirPages() {
        val root = component.viewModel(SettingsRootViewModel::class.java)
        // the rows of saved stories, display and notifications (SettingsScreenTest: which row calls which)
        val requests = listOf(root::onStart, root::openContactUs, root::refresh).map { row ->
            row()
            shadowOf(Looper.getMainLooper()).idle()
            // Each action must leave a pending request. The test completes it, as a navigator
            // would, and idles again before the next action.
            val pending = component.navigationRequestState.requestState!!
            pending.complete()
            shadowOf(Looper.getMainLooper()).idle()
            pending.request
        }

        // In order, onStart, openContactUs and refresh must request saved, settings/display and
        // settings/notifications.
        assertEquals(listOf("saved", "settings/display", "settings/notifications").map(NavigationRequest::NavigateToRoute), requests)
    }

    @Test
    fun theSavedPageListsTheSavedItems() {
        // Added through the component's repository before the view model below reloads.
        runBlocking { component.savedItemRepository.addItem(SavedItem("102", "Article", "coremedia", 0)) }
        val saved = component.viewModel(SavedScreenViewModel::class.java)
        // loaded before the page shows: after an earlier test, a later change may not reach a page here
        saved.onRetry()
        // The page is shown only after loading has finished.
        awaitMain { saved.getTeaserPages() is LoadState.Loaded }

        val nodes = show("Parliament passes the housing bill") { SavedScreen(saved, false) }
        // On failure, the message lists every text the page shows.
        assertTrue(nodes.flatMap(::texts).toString(), nodes.any { "Parliament passes the housing bill" in texts(it) })
    }
}
