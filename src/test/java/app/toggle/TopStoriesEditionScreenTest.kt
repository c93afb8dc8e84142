/*
 * Starts the stub servers, feeds the app component a remote config value that lists two Top
 * Stories feeds, and opens home through a deep link to the edition setting. The test taps
 * "Victoria" in the dialog's window, then polls the main looper until the app preferences hold the
 * edition with id vic.
 */
package app.toggle

import android.content.Intent
import android.net.Uri
import app.base.ApolloComponent
import app.navigation4.startHome
import app.navigation4.tap
import app.settings.awaitMain
import app.settings.offerConfig
import au.net.rentatia.apollo.base.ApolloApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServers

/** From home: the edition dialog that the settings link opens lists the config's feeds and stores the one tapped. */
@RunWith(RobolectricTestRunner::class)
class TopStoriesEditionScreenTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theEditionTappedIsStored() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        // The value lists the feeds national and vic, both on section top, and one section for
        // top; the dialog is expected to label its rows with the feed names.
        component.offerConfig("top_stories_feeds_v2", """{"feeds":[{"id":"national","name":"National","sections":["top"]},""" +
            """{"id":"vic","name":"Victoria","sections":["top"]}],"sections":[{"id":"6640572","header":null,"footer":null,""" +
            """"source":"coremedia","uri":"coremedia://collection/6640572","sectionId":"top"}]}""")
        startHome(Intent(Intent.ACTION_VIEW, Uri.parse("portalapp://home/settings/TOP_STORIES_EDITION")))

        // the dialog destination shows in a window of its own
        tap({ ShadowDialog.getLatestDialog()?.window?.decorView }, "Victoria")

        // The store may land after the tap returns, hence the polling before the assertion.
        awaitMain { component.appPreferences.selectedTopStoriesEdition?.id == "vic" }
        assertEquals("vic", component.appPreferences.selectedTopStoriesEdition?.id)
    }
}
