package app.article

import android.webkit.WebView
import app.navigation4.startHome
import app.navigation4.tap
import app.settings.all
import app.settings.awaitMain
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** The onward bar: a top story opens in the reader, whose Next moves on to the page of the collection's next story. */
@RunWith(RobolectricTestRunner::class)
class OnwardBarTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    /** The page that the reader shows, below its top bar: the pager lays its neighbours out beside the screen. */
    private fun shown(home: HomeScreenActivity): String? = home.window.decorView.all().filterIsInstance<WebView>()
        .firstOrNull { view -> IntArray(2).also(view::getLocationInWindow).let { it[0] == 0 && it[1] > 0 } }
        ?.let { shadowOf(it).lastLoadedUrl }

    @Test
    fun nextOpensTheCollectionsNextStory() {
        val home = startHome(null)

        tap({ home.window.decorView }, "Parliament passes the housing bill")
        awaitMain { shown(home).orEmpty().contains("/102?") }
        tap({ home.window.decorView }, "Next story")
        awaitMain { shown(home).orEmpty().contains("/201?") }

        assertTrue("${shown(home)}", shown(home).orEmpty().contains("/watch%3A-the-storm-front-moves-in/201?"))
    }
}
