/*
 * Renders TopicsList in a bare activity with two topics, one subscribed and one not. It invokes
 * each row's click action through Compose semantics instead of touch input. The callback records
 * each topic id with the requested state, which the assertion expects to be the opposite of the
 * row's current state.
 */
package app.settings.notifications

import android.app.Application
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The rows: a tap on a topic asks for the opposite of its subscription state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopicsListTest {

    @Test
    fun aRowTapAsksForTheOppositeState() {
        // Records the callback calls in the order they arrive.
        val changes = mutableListOf<Pair<String, Boolean>>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TopicsList(
                topicsList = listOf(
                    TopicListItem.Topic("news", "Breaking news", "", SubscriptionState.Subscribed),
                    TopicListItem.Topic("sport", "Sport", "", SubscriptionState.Unsubscribed),
                ),
                onTopicSubscriptionChanged = { id, checked -> changes += id to checked },
            )
        }
        // Lets the composition run before its semantics are read.
        ShadowLooper.idleMainLooper()
        // setContent puts a ComposeView under the content view, and that view's first child is the
        // Compose root that exposes semantics.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // Merged semantics fold a row's texts into its clickable node, so the node holding a name
        // can also be clicked.
        val rows = (content.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // first throws NoSuchElementException, failing the test, if no row shows the name.
        fun row(name: String) = rows.first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == name }
        }

        // Calls the row's OnClick action directly; the !! fails the test if the row has no action.
        row("Breaking news").config[SemanticsActions.OnClick].action!!.invoke()
        row("Sport").config[SemanticsActions.OnClick].action!!.invoke()
        // Subscribed news asks for false, and unsubscribed sport asks for true.
        assertEquals(listOf("news" to false, "sport" to true), changes)
    }
}
