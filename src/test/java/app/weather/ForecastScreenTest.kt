/*
 * Stores Sydney as the weather location and starts home against the stub servers. It taps Weather
 * and waits for Sydney's forecast, then uses Change to search and pick Parramatta and waits for
 * its forecast. The expected texts are those the stub weather API returns for each place.
 */
package app.weather

import app.base.ApolloComponent
import app.location.search.UserLocation
import app.navigation4.startHome
import app.navigation4.tap
import app.navigation4.type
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

/** Home's weather card opens the weather route, which shows the forecast of the weather location, fetched from the
 * weather API; the route's Change sets that location from a typed query. */
@RunWith(RobolectricTestRunner::class)
class ForecastScreenTest {
    /**
     * Each test instance starts its own stub servers and stops them in stop.
     */
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theWeatherRouteShowsTheForecastOfTheWeatherLocation() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        // Set before startHome, so the weather route's first load already reads Sydney.
        component.savedLocationStore.setEditWeatherLocation(UserLocation(id = "SYD-2000", name = "Sydney", state = "NSW", postcode = "2000"))
        val home = startHome(null)
        // A lambda, so each read takes the window's current view tree after navigation.
        val screen = { home.window.decorView }

        tap(screen, "Weather")
        // The forecast arrives after a network call, so the test waits for its temperature before
        // reading every text.
        awaitMain { "26°" in screenTexts(screen()) }
        val shown = screenTexts(screen())
        assertTrue(shown.toString(), listOf("Sydney, NSW 2000", "Showers", "26°").all { it in shown })

        tap(screen, "Change")
        // The partial query "parra" has to bring up a result labelled "Parramatta" for the next
        // tap to work.
        type(screen, "parra")
        tap(screen, "Parramatta")
        awaitMain { "28°" in screenTexts(screen()) }
        val changed = screenTexts(screen())
        assertTrue(changed.toString(), listOf("Parramatta, NSW 2150", "Showers", "28°").all { it in changed })
    }
}
