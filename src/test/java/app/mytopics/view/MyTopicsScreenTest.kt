/*
 * Launches the home activity through a deep link to My Topics against stub servers. With one topic
 * id stored as followed, it waits for a story headline among the screen's TextViews and clicks the
 * card that encloses it. It then checks that navigation reaches an article route carrying that
 * story's id. With nothing followed, the same link ends on the topic onboarding route. After each
 * test, home is closed and the servers are stopped.
 */
package app.mytopics.view

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.base.ApolloComponent
import app.navigation4.closeHome
import app.navigation4.startHome
import app.resources.ViewIds
import app.settings.all
import app.settings.awaitMain
import app.settings.screenTexts
import au.net.rentatia.apollo.base.ApolloApplication
import cards.CardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** My Topics shows the stories of a followed topic, from the content API, as the grid's cards; a card opens its story. */
@RunWith(RobolectricTestRunner::class)
class MyTopicsScreenTest {
    private val servers = StubServers.start()

    @After
    fun stop() {
        // Home is closed first, while the servers it talks to are still running.
        closeHome()
        servers.stop()
    }

    @Test
    fun aFollowedTopicsStoriesShowAsCardsThatOpenThem() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        // The topic is stored before startHome, so the screen already has a followed topic when it
        // first loads.
        component.appPreferences.setTopics(arrayOf("103104972"))
        val home = startHome(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://home/mytopics")))
        // The grid's views are laid out as the shell's Compose host lays out the views it holds (screenTexts asks it to).
        val texts = { screenTexts(home.window.decorView); home.window.decorView.all().filterIsInstance<TextView>().map { it.text.toString() } }
        awaitMain { "Parliament passes the housing bill" in texts() }

        assertTrue(texts().toString(), "Parliament passes the housing bill" in texts())
        val headline = home.window.decorView.all().filterIsInstance<TextView>().first { it.text == "Parliament passes the housing bill" }
        // Walks up from the headline's TextView through its parents to the first CardView and
        // clicks that card.
        generateSequence(headline as View) { it.parent as? View }.first { it is CardView<*, *> }.performClick()
        val nav = (home.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment).navController
        awaitMain { nav.currentDestination?.route?.startsWith("article/") == true }
        // The story's id from the stub data, 102, differs from the followed topic's id.
        assertEquals("102", nav.currentBackStackEntry?.arguments?.getString("id"))
    }

    @Test
    fun withNoTopicFollowedItOpensTheTopicPicker() {
        val home = startHome(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://home/mytopics")))
        val nav = (home.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment).navController
        // With no topic stored, the same link ends on the onboarding route.
        awaitMain { nav.currentDestination?.route == "my_topics/onboarding" }

        assertEquals("my_topics/onboarding", nav.currentDestination?.route)
    }
}
