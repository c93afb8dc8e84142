/*
 * With no weather location stored, just creating WeatherViewModel pushes a navigation event to its
 * NavigationStateProvider that asks for setLocation in Weather mode. The test waits up to five
 * seconds for the first state that has events, and checks that the route is its only event.
 */
package app.weather

import app.base.ApolloComponent
import app.navigation3.NavigationStateProvider
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.common.web.NavigationEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WeatherViewModelTest {
    @Test
    fun withoutAWeatherLocationTheForecastAsksForOne() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        val navigation = NavigationStateProvider()
        // The instance is not kept, because creating it is enough for the event to appear.
        WeatherViewModel(component.weatherRepository, component.savedLocationStore, navigation)
        val state = withTimeout(5_000) { navigation.state.first { it.events.isNotEmpty() } }
        assertEquals(listOf(NavigationEvent.Route("setLocation?mode=Weather")), state.events)
    }
}
