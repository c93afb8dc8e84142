/*
 * The home screen is started with no location against the StubServers. The local-news prompt is
 * found and clicked through the Compose semantics tree. The started activity must open the login
 * path, with top_stories as its source.
 */
package topstories

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.navigation4.startHome
import app.settings.all
import app.settings.awaitMain
import app.settings.screenTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** From the start: with no location set, the feed's local news prompt leads to the sign-in page. */
@RunWith(RobolectricTestRunner::class)
class TopStoriesSignInPromptTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun withNoLocationSetTheLocalNewsPromptLeadsToSignIn() {
        val home = startHome(null)
        // Re-run on each call, so every poll sees the semantics nodes of all Compose roots as they
        // stand after the last scroll.
        val nodes = { home.window.decorView.all().filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) } }
        // The prompt follows the top stories: the feed's list is scrolled down until it shows.
        awaitMain {
            // Each scrollable node moves 150 pixels down per poll.
            nodes().forEach { it.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 150f) }
            "SET LOCATION" in screenTexts(home.window.decorView)
        }
        // first() throws if no node's Text holds "SET LOCATION"; the match is clicked through its
        // OnClick action.
        nodes().first { "SET LOCATION" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can still
        // take it.
        awaitMain { shadowOf(home).peekNextStartedActivity() != null }

        val page = shadowOf(home).nextStartedActivity.data!!
        assertEquals("/login", page.path)
        assertEquals("top_stories", page.getQueryParameter("source"))
    }
}
