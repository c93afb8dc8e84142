/*
 * Renders FendeVanScreen in a bare ComponentActivity over a FendeVanViewModel that wraps a fake
 * FendeVanState, then reads the Compose semantics tree to find teasers and tap one. The fake
 * records its calls in calls, so the first test checks that resume comes before the open of the
 * tapped teaser. The second test renders with the video teasers flag off and expects the video
 * teaser's text to be absent.
 */
package app.foryou.preview

import android.app.Application
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.paging.PagingData
import app.coroutine.ClosableScope
import app.fendevan.FendeVanViewModel
import app.fendevan.createTeaserOptions
import app.teaser2.TeaserState
import app.teaser2.createTeaser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import teasers.TeaserNavigationData

/** The topic teasers route: the screen lists the topic's teasers and hands a tap on to the state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FendeVanScreenTest {

    /**
     * Filled by the fake state in call order.
     */
    private val calls = mutableListOf<String>()

    private val state = object : FendeVanState {
        // One article teaser and one teaser of contentType VideoEpisode, which gives the flag test
        // a teaser to hide.
        override val teasers = flowOf(PagingData.from(listOf(
            createTeaser(title = "Rates rise").copy(id = "a1"),
            createTeaser(title = "Flood clip").copy(id = "v1", contentType = "VideoEpisode"),
        )))
        override val optionsState = createTeaserOptions()
        override val count = 10
        override val title = "Economy"
        override val titleFlow = flowOf<String?>(null)
        override val subtitleFlow = flowOf<String?>(null)
        override val snackbarHostState = SnackbarHostState()
        // Records the navigation data by its string form, which the test compares against.
        override fun loadTopicData(data: TeaserNavigationData) { calls += "open $data" }
        override fun navigateToOptionsBottomSheet(teaserState: TeaserState) {}
        // Recorded so that its order relative to the open can be checked.
        override fun onResume() { calls += "resume" }
        override fun setTeasers(teasers: List<TeaserState>) {}
        override fun navigateToSettings() {}
        override fun showError(exception: Throwable?) {}
        override fun navigateBack() {}
    }

    /**
     * The node's texts, or an empty list when it has none.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * setContent puts a ComposeView under android.R.id.content, and that view's first child is the
     * root implementing ViewRootForTest, which gives access to the semantics tree.
     */
    private fun render(videoTeasers: Boolean): List<SemanticsNode> {
        val viewModel = FendeVanViewModel(state, ClosableScope(Dispatchers.Main))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { FendeVanScreen(state = viewModel, videoTeasersFlag = videoTeasers) }
        // Idles the main looper so that composition and the first paging emission run before the
        // tree is read.
        ShadowLooper.idleMainLooper()
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // Merged semantics put a teaser's texts on its clickable node.
        return (content.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    @Test
    fun listsTheTopicsTeasersAndOpensTheTappedOne() {
        val nodes = render(videoTeasers = true)
        assert(nodes.any { "Flood clip" in it.texts().joinToString() })
        // Calls the OnClick action of the node whose texts include Rates rise, as a tap would.
        nodes.first { it.texts().any { t -> "Rates rise" in t } }.config[SemanticsActions.OnClick].action!!.invoke()
        // Expects resume first, then an open carrying the tapped teaser's id a1 and the other
        // values the screen builds for it.
        assertEquals(listOf("resume", "open " + TeaserNavigationData("a1", 0, "coremedia", "article")), calls)
    }

    @Test
    fun videoTeasersStayHiddenWhenTheFlagIsOff() {
        // With the flag off, no node contains Flood clip.
        assertFalse(render(videoTeasers = false).any { "Flood clip" in it.texts().joinToString() })
    }
}
