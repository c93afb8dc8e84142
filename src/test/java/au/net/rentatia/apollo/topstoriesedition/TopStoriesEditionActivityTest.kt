/*
 * Offers a two-feed Top Stories config to remote config, opens the settings screen, clicks its Top
 * Stories row and builds the edition list activity from the intent that row started for a result.
 * The test waits for a Victoria radio button, clicks it and goes back. It then hands the settings
 * activity a RESULT_OK for that intent and idles the looper. Finally it checks the stored edition
 * id, the value the row shows, and the screen-view event that the stub servers collected for the
 * edition list.
 */
package au.net.rentatia.apollo.topstoriesedition

import android.AbcApplication.R
import android.app.Activity
import android.widget.RadioButton
import android.widget.TextView
import app.base.ApolloComponent
import app.settings.all
import app.settings.awaitMain
import app.settings.offerConfig
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServers

/** Row 73 from row 68: the settings screen's Top Stories row opens the edition list of the config's feeds; the one checked is stored and shown. */
@RunWith(RobolectricTestRunner::class)
class TopStoriesEditionActivityTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theCheckedEditionIsStoredAndShownOnTheSettingsScreen() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        // Both feeds name the same single section, so only the feed entries differ; the test picks
        // vic from them.
        component.offerConfig("top_stories_feeds_v2", """{"feeds":[{"id":"national","name":"National","sections":["top"]},""" +
            """{"id":"vic","name":"Victoria","sections":["top"]}],"sections":[{"id":"6640572","source":"coremedia","sectionId":"top"}]}""")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        settings.topStoriesRow.performClick()
        val opened = shadowOf(settings).nextStartedActivityForResult
        val editions = Robolectric.buildActivity(TopStoriesEditionActivity::class.java, opened.intent).setup().get()
        var victoria: RadioButton? = null
        // The radio buttons are searched for again on each pass until one with the text Victoria
        // exists; the lambda keeps it for the click below.
        awaitMain {
            victoria = editions.window.decorView.all().filterIsInstance<RadioButton>().firstOrNull { it.text == "Victoria" }
            victoria != null
        }
        victoria!!.performClick()
        // Back ends the edition list, but Robolectric does not deliver the result to the settings
        // activity by itself, so the next line delivers RESULT_OK with no data for the same
        // intent.
        editions.onBackPressed()
        shadowOf(settings).receiveResult(opened.intent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()

        assertEquals("vic", component.appPreferences.selectedTopStoriesEdition?.id)
        assertEquals("Victoria", settings.topStoriesRow.findViewById<TextView>(R.id.setting_value).text.toString())
        // The edition list's screen view goes out under its tracked name.
        awaitMain { servers.collected.any { it["c_title"] == "Top Stories edition" } }
        // single requires exactly one collected event with that title, and its c_uri must equal
        // the edition list's screen URI.
        assertEquals("abcapp://screen/top-stories-edition", servers.collected.single { it["c_title"] == "Top Stories edition" }["c_uri"])
    }
}
