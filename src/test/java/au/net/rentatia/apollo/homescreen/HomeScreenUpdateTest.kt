/*
 * Checks, under Robolectric, that the home screen shows the in-app update confirmation once remote
 * config turns the in-app updates flag on and the app update manager reports an update. The test
 * marks onboarding complete and waits for the application's remote-config defaults to load. It
 * then sets those defaults again with the flag added, starts home and polls until the dialog is
 * visible.
 */
package au.net.rentatia.apollo.homescreen

import app.base.ApolloComponent
import app.base.RemoteConfig
import app.settings.awaitMain
import au.net.rentatia.apollo.base.ApolloApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** When remote config enables in-app updates, home offers the update that Play reports. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenUpdateTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun anUpdatePlayReportsIsOfferedWhenRemoteConfigEnablesIt() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        component.onboardingPrefs.setComplete(true)
        val config = component.firebaseRemoteConfig
        // The application loads remote config's defaults in the background; the flag is then turned on among them.
        awaitMain { config.getString("android_main_menu_config").isNotEmpty() }
        // config.all maps each key to a value object, and asString turns each into a string. The
        // existing defaults are kept, and the pair added with + inserts or replaces only the flag
        // key.
        config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + ("android_enable_in_app_updates" to "true"))
        awaitMain { RemoteConfig.isInAppUpdatesEnabled }
        component.appUpdateManager.setUpdateAvailable(2)
        // The dialog is hidden before startHome, so the dialog asserted later comes from the home
        // screen and not from setting the update.
        assertFalse(component.appUpdateManager.isConfirmationDialogVisible)

        startHome()
        awaitMain { component.appUpdateManager.isConfirmationDialogVisible }

        assertTrue(component.appUpdateManager.isConfirmationDialogVisible)
    }
}
