/*
 * Renders OnboardingScreen in a plain ComponentActivity with a fake state, and checks the welcome
 * page and its Set up later action. Calls to OnboardingEvents go through a dynamic proxy, and
 * calls to the state's finishOnboarding are handled by the fake. Both are recorded by name into
 * one list, so their order is visible.
 */
package app.onboarding2

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingScreenTest {
    private val calls = mutableListOf<String>()
    /**
     * Each call on the proxy only appends the method's name.
     */
    private val events = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnboardingEvents::class.java)) { _, method, _ ->
        calls += method.name
    } as OnboardingEvents
    private val state = object : OnboardingScreenState {
        override val screenTitle: String? = null
        override val isSettingsAvailable = false
        override val isNotificationsEnabled = false
        override val isSignedIn = false
        override val pageListener = events
        override fun attachActivity(activity: Activity) {}
        override fun detachActivity(activity: Activity) {}
        override fun finishOnboarding() {
            calls += "finishOnboarding"
        }
        override suspend fun awaitDismiss() {}
    }

    @Test
    fun welcomePageShowsAndSetUpLaterEndsOnboarding() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { OnboardingScreen(state) }
        ShadowLooper.idleMainLooper()
        // setContent puts the ComposeView as the content frame's first child, and that view's
        // first child is the Compose view root whose semantics are read.
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val nodes = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun textOf(index: Int) = nodes[index].config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
        // One string per node, with several text values joined by commas.
        val texts = nodes.indices.map(::textOf)
        assertTrue(texts.toString(), texts.any { "Welcome" in it })
        // indexOf needs a node whose joined text is exactly "Set up later"; tapping it must record
        // the skip event and then finish onboarding.
        nodes[texts.indexOf("Set up later")].config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("trackSkipTap", "finishOnboarding"), calls.takeLast(2))
    }
}
