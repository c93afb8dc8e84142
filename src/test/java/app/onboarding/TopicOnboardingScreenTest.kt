package app.onboarding

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.base.ApolloComponent
import app.navigation4.startHome
import app.resources.ViewIds
import app.settings.all
import app.settings.awaitMain
import app.settings.screenTexts
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.customview.CheckButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** Job 13: My Topics' topic picker lists the content API's topics; a picked topic is followed once Done is pressed. */
@RunWith(RobolectricTestRunner::class)
class TopicOnboardingScreenTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun aPickedTopicIsFollowed() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        val home = startHome(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://home/mytopics")))
        val nav = (home.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment).navController
        nav.navigate("my_topics/onboarding")
        val topic = { screenTexts(home.window.decorView); home.window.decorView.all().filterIsInstance<CheckButton>().firstOrNull { it.text == "Politics" } }
        awaitMain { topic() != null }

        val done = home.findViewById<TextView>(ViewIds.done_button)
        assertFalse("Done waits for a pick", done.isEnabled)
        (topic()!!.parent as View).performClick()
        done.performClick()
        awaitMain { nav.currentDestination?.route == "my_topics/topics" }

        assertEquals("my_topics/topics", nav.currentDestination?.route)
        assertEquals(1, component.appPreferences.selectedTopics.size)
    }
}
