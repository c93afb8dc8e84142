/*
 * Renders stateScaffold for a fake NotificationSettingsScreenState that holds two topics and every
 * StateTopic entry, and records each navigateUp and setTopicEnabled call. The test reads the
 * merged Compose semantics tree to list the shown texts and to tap rows by label. A tapped toggle
 * must pass its topic id with the opposite of its current state. The national topic is expected
 * under the label Breaking news rather than its own name.
 */
package app.settings3

import android.app.Application
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.notifications.NotificationTopic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Settings route: the notification page lists the states and other topics and switches them on and off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingsScreenTest {

    @Test
    fun statesAndTopicsAreListedAndTheirTogglesReachTheState() {
        val calls = mutableListOf<String>()
        val state = object : NotificationSettingsScreenState {
            override val topicStates = listOf(
                NotificationTopic("National", null, "national") to false,
                NotificationTopic("Sport", null, "sport") to true,
            )
            // Only VIC starts on, so tapping NSW gives nsw=true and tapping VIC gives vic=false.
            override val categoryStates = StateTopic.entries.map { it to (it == StateTopic.VIC) }
            override fun navigateUp() { calls += "up" }
            override fun setTopicEnabled(topicId: String, enabled: Boolean) { calls += "$topicId=$enabled" }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { stateScaffold(state) }
        ShadowLooper.idleMainLooper()
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val nodes = (content.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun texts(index: Int) = nodes[index].config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        fun tap(text: String) = nodes.first { text in texts(nodes.indexOf(it)) }.config[SemanticsActions.OnClick].action!!.invoke()
        val shown = nodes.indices.flatMap(::texts)

        // "National" must not be shown even though it is a topic's name.
        assertTrue(shown.toString(), "Breaking news" in shown && "NSW" in shown && "National" !in shown)
        tap("NSW")
        tap("VIC")
        tap("Sport")
        tap("Breaking news")
        // Sport starts on and National off, giving sport=false and national=true; no "up" appears
        // because nothing taps back.
        assertEquals(listOf("nsw=true", "vic=false", "sport=false", "national=true"), calls)
    }
}
