/*
 * Renders the settings hub in a bare ComponentActivity for a signed-out, non-staging user, and
 * gives every row a callback that appends its own name to one list. The test then reads the merged
 * Compose semantics tree to get each row's texts and its click action. It checks which rows are
 * shown and taps three of them. The list must then hold exactly those three callbacks, in tap
 * order.
 */
package app.settings2

import android.app.Application
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.preferences.ThemeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The settings hub shows sign-in to a signed-out user, its rows call their pages, developer rows only on staging. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScaffoldTest {

    @Test
    fun signedOutHubOffersLoginAndItsRowsCallTheirPages() {
        val calls = mutableListOf<String>()
        // on(name) builds a callback that records name; the removeDuplicates and newApp callbacks
        // instead record the Boolean they receive.
        fun on(name: String): () -> Unit = { calls += name }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            SettingsScaffold(
                SettingsState(isLoggedIn = false, isStaging = false),
                on("back"), on("account"), on("saved"), on("edition"), on("topics"),
                ThemeType.DARK_THEME,
                on("theme"), on("localNews"), on("weather"), on("notifications"), on("video"), on("webLinks"),
                on("feedback"), on("privacy"), on("terms"), { calls += "removeDuplicates=$it" }, { calls += "newApp=$it" },
                on("token"), on("article"), on("customUrl"), on("promotions"), on("crash"), on("history+"),
                on("history"), on("history-"),
            )
        }
        ShadowLooper.idleMainLooper()
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // The ComposeView's first child is the Compose root view; merging folds each row's labels
        // into its clickable node, so tap finds the text and the action on one node.
        val nodes = (content.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun texts(index: Int) = nodes[index].config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        // Throws if no node carries the text or the node has no click action, so a missing row
        // fails the test.
        fun tap(text: String) = nodes.first { text in texts(nodes.indexOf(it)) }.config[SemanticsActions.OnClick].action!!.invoke()
        val shown = nodes.indices.flatMap(::texts)

        assertTrue(shown.toString(), "Log in" in shown && "Enabled" in shown)
        // With isStaging false, developer rows such as the crash trigger must not appear.
        assertFalse("Trigger Test Crash" in shown)
        tap("Log in")
        tap("Saved")
        tap("Hide repeated stories")
        // Only these three entries means composition itself called none of the callbacks.
        assertEquals(listOf("account", "saved", "removeDuplicates=true"), calls)
    }
}
