/*
 * Drives two shells' search screens under Robolectric against stub servers. The first is the
 * fragment-based home screen, reached through navigateToSearch; the second is the Compose
 * MainActivity, reached by posting a "search" route request. Both use one helper that types a term
 * through semantics actions, presses the search key if there is one, and polls until an expected
 * headline appears among the screen's texts. Servers start before each test (and
 * handOverAudioService is called) and stop after it; the application's component gives access to
 * prefs and navigation state.
 */
package search

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import app.base.ApolloComponent
import app.deeplink.navigateToSearch
import app.navigation.NavigationRequest
import app.preferences.setFutureNewsOnboardingCompleted
import app.resources.ViewIds
import app.settings.handOverAudioService
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.futurenews.MainActivity
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** Each shell's search screen searches the search host for the term the user gives and shows the matching stories. */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {
    private lateinit var servers: StubServers
    private val app = RuntimeEnvironment.getApplication() as ApolloApplication
    private val component = app.generatedComponent() as ApolloComponent

    @Before
    fun startServers() {
        servers = StubServers.start()
        handOverAudioService()
    }

    @After
    fun stopServers() = servers.stop()

    /**
     * Unmerged semantics, so every text and editable node is visited on its own.
     */
    private fun ViewRootForTest.nodes() = semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    /**
     * Flattens every node's Text values into plain strings, for matching headlines and for the
     * failure message.
     */
    private fun ViewRootForTest.texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }

    /** Lets the screen run (its frames, and the searches on other threads) until [shown] holds. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun ViewRootForTest.await(shown: () -> Boolean) {
        // Each round advances the main looper by 100 ms and lays out the Compose tree, then sleeps
        // 100 ms of real time so searches on other threads can progress; 200 rounds give about 20
        // seconds of each.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            measureAndLayoutForTest()
            if (shown()) return
            Thread.sleep(100)
        }
        // On timeout, the test fails with the screen's current texts as its message, so the
        // failure shows what was on screen.
        assertTrue(texts().toString(), false)
    }

    /** Types [term] into the screen's search field (then presses its search key, if it has one) and waits for [expected]. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun search(root: ViewRootForTest, term: String, expected: String) {
        // the field takes the term once the screen has settled
        root.await {
            // The set-text call is retried inside the wait because the field may not exist yet;
            // the ?. chain makes each round a no-op until a node with SetText appears.
            root.nodes().firstOrNull { SemanticsActions.SetText in it.config }?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(term))
            shadowOf(Looper.getMainLooper()).idle()
            root.measureAndLayoutForTest()
            // The term counts as entered only once some node's editable text equals it exactly.
            root.nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == term }
        }
        // The field is known to exist by now; the IME action is optional, so a screen that
        // searches as the user types skips this step.
        root.nodes().first { SemanticsActions.SetText in it.config }.config.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
        root.await { expected in root.texts() }
    }

    @Test
    fun theHomeGraphsSearchScreenShowsTheMatchingStories() {
        component.onboardingPrefs.setComplete(true)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        val navHost = home.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        navHost.navController.navigateToSearch()
        // Idling runs the navigation transaction, so the primary navigation fragment is the search
        // fragment by the next step.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = navHost.childFragmentManager.primaryNavigationFragment as SearchFragment
        // The fragment's root view holds the Compose view root as its first child.
        search((fragment.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest, "storms coast", "Storms expected across the coast tonight")
    }

    @Test
    fun theComposeShellsSearchRouteShowsTheMatchingStories() {
        // join waits for the preference write to finish before the activity is built and reads it.
        runBlocking { component.userPreferences.setFutureNewsOnboardingCompleted(true).join() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // navigate is a suspend call, so it is launched on the main scope and runs when the main
        // looper is idled.
        MainScope().launch { component.navigationRequestState.navigate(NavigationRequest.NavigateToRoute("search")) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // The activity's content holds a container whose first child is the Compose view root.
        val root = content.getChildAt(0) as ViewRootForTest
        // the route focuses its field after a pause; a term typed before that races the focus request
        root.await { root.nodes().any { SemanticsActions.SetText in it.config && it.config.getOrNull(SemanticsProperties.Focused) == true } }
        search(root, "storms coast", "Storms expected across the coast tonight")
    }
}
