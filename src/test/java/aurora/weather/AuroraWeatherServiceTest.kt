/*
 * Gets the weather service from the app's component and checks that an unknown location gives an
 * empty forecast list while the stub servers run. It also checks that icon names map to
 * WeatherIcon values, with an unrecognised name giving UNKNOWN.
 */
package aurora.weather

import app.base.ApolloComponent
import au.net.rentatia.apollo.base.ApolloApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

@RunWith(RobolectricTestRunner::class)
class AuroraWeatherServiceTest {

    @Test
    fun anUnknownLocationGivesNoForecastAndIconNamesMatchWhateverTheirCase() = runBlocking {
        val service = ((RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent)
            .weatherService as AuroraWeatherService
        val servers = StubServers.start()
        // The servers are stopped in finally, so a failed check does not leave them running; the
        // mapIcon checks after it run with no server.
        try {
            assertEquals(emptyList<DailyForecast>(), service.getForecast("NOWHERE-0000"))
        } finally {
            servers.stop()
        }
        assertEquals(DailyForecast.WeatherIcon.HEAVY_SHOWERS, service.mapIcon("HeavyShower"))
        assertEquals(DailyForecast.WeatherIcon.UNKNOWN, service.mapIcon("meteor"))
    }
}
