package au.net.rentatia.apollo.homescreen

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.base.ApolloComponent
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.media.AudioPlayerService
import java.time.Duration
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

/** Job 9 from the start: once onboarded, home opens on top stories, with the stories the content API serves. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenActivityTest {
    private lateinit var servers: StubServers

    @Before
    fun startServers() {
        servers = StubServers.start()
    }

    @After
    fun stopServers() = servers.stop()

    /** The texts on screen; Compose lays out what changed when it draws, which Robolectric does not, so it is asked to. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeOpensOnTopStoriesWithTheServedStories() {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        (app.generatedComponent() as ApolloComponent).onboardingPrefs.setComplete(true)
        val audio = Intent(app, AudioPlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java),
            Robolectric.setupService(AudioPlayerService::class.java).onBind(audio))

        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        var shown = emptyList<String>()
        for (attempt in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shown = texts(home.window.decorView)
            if ("Parliament passes the housing bill" in shown) break
            Thread.sleep(100)
        }

        assertTrue(shown.toString(), "Parliament passes the housing bill" in shown)
        assertTrue(shown.toString(), "Top Stories" in shown)
    }
}
