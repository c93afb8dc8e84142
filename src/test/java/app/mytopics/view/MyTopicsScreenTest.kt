package app.mytopics.view

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.base.ApolloComponent
import app.navigation4.startHome
import app.settings.all
import app.settings.awaitMain
import app.settings.screenTexts
import au.net.rentatia.apollo.base.ApolloApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** Job 12: My Topics shows the stories of a followed topic, from the content API, as the grid's cards. */
@RunWith(RobolectricTestRunner::class)
class MyTopicsScreenTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun aFollowedTopicsStoriesShowAsCards() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        component.appPreferences.setTopics(arrayOf("103104972"))
        val home = startHome(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://home/mytopics")))
        // The grid's views are laid out as the shell's Compose host lays out the views it holds (screenTexts asks it to).
        val texts = { screenTexts(home.window.decorView); home.window.decorView.all().filterIsInstance<TextView>().map { it.text.toString() } }
        awaitMain { "Parliament passes the housing bill" in texts() }

        assertTrue(texts().toString(), "Parliament passes the housing bill" in texts())
    }
}
