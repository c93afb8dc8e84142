/*
 * Drives the real home screen through the settings deep link. It taps the dark-theme row, then the
 * dark option in the dialog that opens, and checks the stored theme preference. A stub server runs
 * for each test and is stopped afterwards.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import app.base.ApolloComponent
import app.navigation4.startHome
import app.navigation4.tap
import app.preferences.ThemeType
import au.net.rentatia.apollo.base.ApolloApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServers

/** From home: the settings hub's dark-theme dialog stores the choice. */
@RunWith(RobolectricTestRunner::class)
class DarkThemeTest {
    /**
     * Started at construction; JUnit makes a new instance for each test method, so each test gets
     * its own servers.
     */
    private val servers = StubServers.start()
    private val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent

    @After
    fun stop() = servers.stop()

    @Test
    fun theDarkThemeChosenIsStored() {
        // The settings deep link opens home directly on the settings hub.
        val home = startHome(Intent(Intent.ACTION_VIEW, Uri.parse("portalapp://home/settings")))
        tap({ home.window.decorView }, "Dark theme")
        // the dialog destination shows in a window of its own
        tap({ ShadowDialog.getLatestDialog()?.window?.decorView }, ThemeType.DARK_THEME.themeTitle)

        // The preference is stored asynchronously, so the main looper is pumped for up to 20 s
        // until the flow's first value is dark. It is then read once more, so a timeout fails with
        // a clear mismatch.
        awaitMain { runBlocking { component.userPreferences.themeType.first() } == ThemeType.DARK_THEME }
        assertEquals(ThemeType.DARK_THEME, runBlocking { component.userPreferences.themeType.first() })
    }
}
