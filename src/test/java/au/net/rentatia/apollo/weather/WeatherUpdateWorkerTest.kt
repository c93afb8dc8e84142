/*
 * Checks that starting the app's weather lifecycle observer leads to a forecast for the saved
 * weather location being fetched from the stub servers and stored in the weather repository. The
 * location is saved through the app's component before the observer starts. The test then polls
 * the repository, running the main looper between reads, until a forecast appears or 20 seconds
 * pass, and checks today's and day 2's values.
 */
package au.net.rentatia.apollo.weather

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.base.ApolloComponent
import app.location.search.UserLocation
import app.weather.Forecast
import app.weather.ForecastType
import app.weather.WeatherLifecycleObserver
import au.net.rentatia.apollo.base.ApolloApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

@RunWith(RobolectricTestRunner::class)
class WeatherUpdateWorkerTest {
    private lateinit var servers: StubServers

    @Before
    fun startServers() {
        servers = StubServers.start()
    }

    @After
    fun stopServers() = servers.stop()

    @Test
    fun thePeriodicRefreshStoresTheForecastOfTheWeatherLocation() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val component = app.generatedComponent() as ApolloComponent
        // Saved before the observer starts, so the location is already in place when the refresh
        // runs.
        component.savedLocationStore.setEditWeatherLocation(UserLocation(id = "SYD-2000", name = "Sydney", state = "NSW"))

        // A bare owner whose registry is never moved to any state; onStart is called on the
        // observer directly instead.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        WeatherLifecycleObserver(app).onStart(owner)

        val today: Forecast = withTimeout(20_000) {
            var stored = component.weatherRepository.getCurrentForecast().first()
            while (stored == null) {
                // Runs the tasks queued on the main looper between polls.
                shadowOf(Looper.getMainLooper()).idle()
                delay(100)
                stored = component.weatherRepository.getCurrentForecast().first()
            }
            stored
        }
        assertEquals("Showers", today.phrase)
        assertEquals(26, today.maxTemperature)
        assertEquals("Sydney", today.locationName)
        // Day 2 is read separately from today's forecast: its type is SUNNY while today's phrase
        // is Showers.
        assertEquals(ForecastType.SUNNY, component.weatherRepository.getForecastForDay(2).first()?.forecastType)
    }
}
