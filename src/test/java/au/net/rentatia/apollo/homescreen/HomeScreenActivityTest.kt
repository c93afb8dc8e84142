package au.net.rentatia.apollo.homescreen

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.base.ApolloComponent
import app.deeplink.navigateToVideo
import app.resources.ViewIds
import app.settings.awaitMain
import app.settings.handOverAudioService
import au.net.rentatia.apollo.base.ApolloApplication
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** From the start: once onboarded, home opens on top stories, with the stories the content API serves and the menu
 *  remote config gives; a story tapped there opens in the article reader, whence the system's Back returns to the feed, and the
 *  mini player gives way to a video. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenActivityTest {
    private lateinit var servers: StubServers

    @Before
    fun startServers() {
        servers = StubServers.start()
    }

    @After
    fun stopServers() = servers.stop()

    /** The semantics nodes on screen; Compose lays out what changed when it draws, which Robolectric does not, so it is asked to. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View, merged: Boolean = false): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it), merged) }
        else -> emptyList()
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(view: View): List<String> = nodes(view).flatMap { it.texts() }

    @Test
    fun homeOpensOnTopStoriesWhoseTappedStoryOpensInTheReader() {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val component = app.generatedComponent() as ApolloComponent
        component.onboardingPrefs.setComplete(true)
        // The application loads remote config's defaults in the background; home reads them as it starts.
        for (attempt in 1..100) {
            if (component.firebaseRemoteConfig.getString("android_main_menu_config").isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        handOverAudioService()

        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        var shown = emptyList<String>()
        for (attempt in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shown = texts(home.window.decorView)
            if ("Parliament passes the housing bill" in shown) break
            Thread.sleep(100)
        }

        assertTrue("$shown, then ${shadowOf(home).nextStartedActivity}", "Parliament passes the housing bill" in shown)
        assertTrue(shown.toString(), listOf("Top Stories", "Just In", "My Topics", "Browse").all { it in shown })

        nodes(home.window.decorView, merged = true).first { "Parliament passes the housing bill" in it.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val navController = (home.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment).navController
        awaitMain { navController.currentDestination?.route?.startsWith("article") == true }
        assertTrue("${navController.currentDestination?.route}", navController.currentDestination?.route?.startsWith("article") == true)

        // The mini player's slot stays under the reader and gives way to the video player.
        val miniPlayer = home.findViewById<View>(ViewIds.miniAudioPlayer)
        assertEquals(View.VISIBLE, miniPlayer.visibility)

        // The system's Back returns from the reader to the feed, and home stays open.
        home.onBackPressedDispatcher.onBackPressed()
        awaitMain { navController.currentDestination?.route == "feed" }
        assertEquals("feed", navController.currentDestination?.route)
        assertFalse(home.isFinishing)

        navController.navigateToVideo("201")
        awaitMain { navController.currentDestination?.route?.startsWith("video") == true }
        assertEquals(View.GONE, miniPlayer.visibility)
    }
}
