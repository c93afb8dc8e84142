package app.weather

import androidx.navigation.fragment.NavHostFragment
import app.base.ApolloComponent
import app.location.search.UserLocation
import app.navigation3.AppNavGraph
import app.resources.ViewIds
import app.settings.awaitMain
import app.settings.handOverAudioService
import app.settings.screenTexts
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** Job 29: home's weather route shows the forecast of the weather location, fetched from the weather API. */
@RunWith(RobolectricTestRunner::class)
class ForecastScreenTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theWeatherRouteShowsTheForecastOfTheWeatherLocation() {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val component = app.generatedComponent() as ApolloComponent
        component.onboardingPrefs.setComplete(true)
        // The application loads remote config's defaults in the background; home reads them as it starts.
        awaitMain { component.firebaseRemoteConfig.getString("android_main_menu_config").isNotEmpty() }
        component.savedLocationStore.setEditWeatherLocation(UserLocation(id = "SYD-2000", name = "Sydney", state = "NSW", postcode = "2000"))
        handOverAudioService()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()

        val host = home.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        AppNavGraph.navigateToWeather(host.navController)

        awaitMain { "26°" in screenTexts(home.window.decorView) }
        val shown = screenTexts(home.window.decorView)
        assertTrue(shown.toString(), listOf("Sydney, NSW 2000", "Showers", "26°").all { it in shown })
    }
}
