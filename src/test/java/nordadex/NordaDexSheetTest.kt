package nordadex

import app.base.ApolloComponent
import app.navigation4.startHome
import app.navigation4.tap
import app.settings.awaitMain
import au.net.rentatia.apollo.base.ApolloApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServers

/** Job 20: a top story teaser's options button opens the story options sheet, whose save puts the story in the saved articles. */
@RunWith(RobolectricTestRunner::class)
class NordaDexSheetTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theOptionsSheetSavesTheStory() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        val home = startHome(null, "teaser_options_enabled")

        tap({ home.window.decorView }, "Story options for storm updates")
        tap({ ShadowDialog.getLatestDialog()?.window?.decorView }, "Save for later")

        awaitMain { component.appPreferences.getSavedArticleUris().any { it.id == "501" } }
        assertTrue(component.appPreferences.getSavedArticleUris().toString(),
            component.appPreferences.getSavedArticleUris().any { it.id == "501" })
    }
}
