package app.weather

import androidx.navigation.fragment.NavHostFragment
import app.base.ApolloComponent
import app.location.search.UserLocation
import app.navigation3.AppNavGraph
import app.navigation4.startHome
import app.resources.ViewIds
import app.settings.awaitMain
import app.settings.screenTexts
import au.net.rentatia.apollo.base.ApolloApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        component.savedLocationStore.setEditWeatherLocation(UserLocation(id = "SYD-2000", name = "Sydney", state = "NSW", postcode = "2000"))
        val home = startHome(null)

        val host = home.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        AppNavGraph.navigateToWeather(host.navController)

        awaitMain { "26°" in screenTexts(home.window.decorView) }
        val shown = screenTexts(home.window.decorView)
        assertTrue(shown.toString(), listOf("Sydney, NSW 2000", "Showers", "26°").all { it in shown })
    }
}
