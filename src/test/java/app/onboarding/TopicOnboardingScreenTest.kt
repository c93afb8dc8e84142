/*
 * Starts home at the My Topics deep link with no topic followed, against stub servers, and checks
 * the topic picker it opens. pickerRow waits until a CheckButton with the wanted name shows, then
 * returns the activity with that button's parent row, which the tests click. One test follows
 * Politics through Done. The other adds a local topic to a copy of the stub store and checks the
 * location prompt that picking it raises.
 */
package app.onboarding

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.base.ApolloComponent
import app.navigation4.closeHome
import app.navigation4.startHome
import app.resources.StringResources
import app.resources.ViewIds
import app.settings.all
import app.settings.awaitMain
import app.settings.screenTexts
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.customview.CheckButton
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** My Topics' topic picker lists the content API's topics; a picked topic is followed once Done is pressed.
 * Picking the local topic there asks for location access; its "Not now" can be read and declines. */
@RunWith(RobolectricTestRunner::class)
class TopicOnboardingScreenTest {
    /**
     * A var because the local-topic test restarts the servers on another store; stop() then stops
     * whichever instance is current.
     */
    private var servers = StubServers.start()

    @After
    fun stop() {
        closeHome()
        servers.stop()
    }

    /** Home's My Topics with no topic followed, which opens the picker; [name]'s row once the picker lists it. */
    private fun pickerRow(name: String): Pair<HomeScreenActivity, View> {
        val home = startHome(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://home/mytopics")))
        val topic = { screenTexts(home.window.decorView); home.window.decorView.all().filterIsInstance<CheckButton>().firstOrNull { it.text == name } }
        awaitMain { topic() != null }
        // The click goes to the row holding the CheckButton, not to the button itself;
        // requireNotNull reports a missing topic by name.
        return home to requireNotNull(topic()) { "the picker lists no $name" }.parent as View
    }

    private fun HomeScreenActivity.texts() = window.decorView.let { screenTexts(it); it.all() }.filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun aPickedTopicIsFollowedAndMyTopicsShowsItsStories() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        val (home, politics) = pickerRow("Politics")
        val done = home.findViewById<TextView>(ViewIds.done_button)
        assertFalse("Done waits for a pick", done.isEnabled)
        // The row is clicked before Done, which the assertion above found disabled while nothing
        // was picked.
        politics.performClick()
        done.performClick()
        awaitMain { "Parliament passes the housing bill" in home.texts() }

        val nav = (home.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment).navController
        // After Done, the nav host has moved to the topics page of My Topics.
        assertEquals("my_topics/topics", nav.currentDestination?.route)
        assertTrue(home.texts().toString(), "Parliament passes the housing bill" in home.texts())
        assertEquals(1, component.appPreferences.selectedTopics.size)
    }

    @Test
    fun pickingTheLocalTopicAsksForLocationAccess() {
        // The default servers are stopped so they can be started again on a temporary copy of
        // stubs/store, with local.json added as a topic collection.
        servers.stop()
        val store = Files.createTempDirectory("store").toFile().also { File("stubs/store").copyRecursively(it) }
        File(store, "content/local.json").writeText("""{"id": "local", "__typename": "CoremediaCollection", "topic": true, "title": "Local", "items": []}""")
        servers = StubServers.start(store = store)

        val (home, local) = pickerRow("Local")
        local.performClick()
        val prompt = home.getString(StringResources.local_news_dialog_title)
        awaitMain { prompt in home.texts() }

        assertTrue(home.texts().toString(), prompt in home.texts())

        // "Not now" reads on the prompt, and closes it with Local not picked.
        val notNow = home.findViewById<Button>(ViewIds.button_back)
        assertEquals(home.getString(StringResources.local_news_back_button), notNow.text.toString())
        // The button's text colour must differ from its parent's background colour, so its label
        // can be read; the cast assumes that background is a ColorDrawable.
        assertNotEquals(((notNow.parent as View).background as ColorDrawable).color, notNow.currentTextColor)
        notNow.performClick()
        awaitMain { prompt !in home.texts() }
        // After the prompt closes, the Local row's single CheckButton is still unchecked.
        assertFalse(local.all().filterIsInstance<CheckButton>().single().isChecked)
    }
}
