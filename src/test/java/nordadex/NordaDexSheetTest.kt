package nordadex

import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.base.ApolloComponent
import app.content4.ContentUri
import app.navigation4.all
import app.navigation4.startHome
import app.settings.awaitMain
import au.net.rentatia.apollo.base.ApolloApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServers

/** Job 20: a top story teaser's options button opens the story options sheet, whose save puts the story in the saved articles. */
@RunWith(RobolectricTestRunner::class)
class NordaDexSheetTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> = view.all().filterIsInstance<ViewRootForTest>()
        .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.says(text: String) =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
            .any { text in it }

    /** Waits until a node in [view] that says [text] can be tapped, and taps it. */
    private fun tap(view: () -> View?, text: String) {
        var node: SemanticsNode? = null
        awaitMain {
            node = view()?.let(::nodes)?.firstOrNull { it.says(text) && SemanticsActions.OnClick in it.config }
            node != null
        }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theOptionsSheetSavesTheStory() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        val home = startHome(null, "teaser_options_enabled")

        tap({ home.window.decorView }, "Story options for storm updates")
        tap({ ShadowDialog.getLatestDialog()?.window?.decorView }, "Save for later")

        awaitMain { component.appPreferences.getSavedArticleUris().any { it.id == "501" } }
        assertTrue(component.appPreferences.getSavedArticleUris().toString(),
            component.appPreferences.getSavedArticleUris().any { it.id == "501" })
    }
}
