/*
 * Renders SettingsScreen for a fake state whose methods each append a label to one list, with
 * labels chosen to differ from the method names. After reading the merged Compose semantics tree,
 * the test checks that the user's name and the version are shown and "Beta" is not. It then taps
 * five rows and compares the recorded labels, which pins which state method each row calls.
 */
package app.settings3

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Settings route: the hub shows the signed-in user and version, and its rows call the state (named apart from what they do). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {

    @Test
    fun signedInHubShowsTheUserAndItsRowsCallTheState() {
        val calls = mutableListOf<String>()
        val state = object : SettingsScreenState {
            override val user = previewUser
            override val versionName = "8.0.0 (12345)"
            override fun signOut() { calls += "leave beta" }
            override fun navigateBack() { calls += "back" }
            override fun openPrivacyPolicy(context: Context) { calls += "register" }
            override fun shareApp(context: Context) { calls += "signIn" }
            // isLoggedIn answers false while user is set, yet the header is still expected to show
            // the user's name.
            override fun isLoggedIn() = false
            override fun openHelp(context: Context) { calls += "logout" }
            override fun openFeedback(context: Context) { calls += "location" }
            override fun openContactUs() { calls += "display" }
            override fun openAppStore(context: Context) { calls += "manage" }
            // Records link.name, so a row that opens a link shows up by that name.
            override fun openLink(link: SettingsLink) { calls += link.name }
            override fun refresh() { calls += "notifications" }
            override fun onStart() { calls += "saved" }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SettingsScreen(state) }
        ShadowLooper.idleMainLooper()
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val nodes = (content.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun texts(index: Int) = nodes[index].config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        fun tap(text: String) = nodes.first { text in texts(nodes.indexOf(it)) }.config[SemanticsActions.OnClick].action!!.invoke()
        val shown = nodes.indices.flatMap(::texts)

        assertTrue(shown.toString(), "Example User" in shown && "8.0.0 (12345)" in shown && "Beta" !in shown)
        // Each OnClick action runs synchronously, so calls fills in tap order.
        listOf("Saved stories", "Location", "Display", "Notifications", "Help").forEach(::tap)
        // Saved stories reaches onStart, Location reaches openFeedback, Display reaches
        // openContactUs, Notifications reaches refresh, and Help reaches openLink with a link
        // named Help.
        assertEquals(listOf("saved", "location", "display", "notifications", "Help"), calls)
    }
}
