/*
 * Drives the main activity to the Topics route before any content server runs, so the load fails
 * and the shared load-state content shows its error text and a Reload action. The test then starts
 * the stub servers, invokes Reload through the Compose semantics tree, and waits until the topics
 * replace the error. The order of setup matters: remote config defaults, finished onboarding and a
 * signed-out state are all settled before the activity is built.
 */
package ads.topics

import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.base.ApolloComponent
import app.navigation.NavigationRequest
import app.preferences.setFutureNewsOnboardingCompleted
import app.settings.all
import app.settings.awaitMain
import app.settings.handOverAudioService
import app.settings.screenTexts
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.futurenews.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** The shell's Topics tab through the shared load-state content: a failed load offers Reload, which then shows the topics. */
@RunWith(RobolectricTestRunner::class)
class TopicsScreenTest {
    /**
     * Read on each use from the running application's generated component.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent

    @Test
    fun aFailedLoadOffersReloadAndReloadShowsTheTopics() {
        val config = FirebaseRemoteConfig.getInstance()
        // The app's bundled defaults, which name the topics collection.
        awaitMain { config.getString("future_news_topics_collection_id").isNotEmpty() }
        // Onboarding is marked done and the test waits until the user is signed out, so the
        // activity starts past onboarding in a signed-out state.
        runBlocking {
            component.userPreferences.setFutureNewsOnboardingCompleted(true).join()
            component.authentication.loggedInFlow.first { !it }
        }
        handOverAudioService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // No content API answers yet.
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) { component.navigationRequestState.navigate(NavigationRequest.NavigateToRoute("topics")) }
        // Re-reads the visible texts on every call, so each check sees the current screen; the
        // same list serves as the assertion message.
        val shown = { screenTexts(activity.window.decorView) }
        awaitMain { "Reload" in shown() }
        assertTrue(shown().toString(), "Stories could not be loaded" in shown() && "Politics" !in shown())

        val servers = StubServers.start()
        try {
            // Presses Reload through the merged semantics node that carries that text, searching
            // every Compose root in the window, instead of sending touch events.
            activity.window.decorView.all().filterIsInstance<ViewRootForTest>()
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Reload" } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            awaitMain { "Politics" in shown() }
            assertTrue(shown().toString(), shown().containsAll(listOf("Weather", "Politics", "Listen: the week in politics")) && "Reload" !in shown())
        } finally {
            // Stopped in finally, so a failed wait does not leave the servers running.
            servers.stop()
        }
    }
}
