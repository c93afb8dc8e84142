/*
 * Opens the settings hub on home through the deep link and taps the web-links row. It then checks
 * that the next started activity is the system's app-details settings page for the test
 * application's package.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.navigation4.startHome
import app.navigation4.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** The settings link opens the hub, whose web-links row opens the system's settings page of the app. */
@RunWith(RobolectricTestRunner::class)
class WebLinksTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theWebLinksRowOpensTheAppsSystemSettings() {
        val home = startHome(Intent(Intent.ACTION_VIEW, Uri.parse("portalapp://home/settings")))

        tap({ home.window.decorView }, "Web links")

        // nextStartedActivity gives the earliest intent the activity started that has not been
        // read yet, or null if there is none.
        val opened = shadowOf(home).nextStartedActivity
        // Action and data are compared as one pair, so a failure shows both values.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:android.AbcApplication", opened?.action to opened?.dataString)
    }
}
