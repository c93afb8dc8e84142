/*
 * Calls the app's location client against stub servers, once with a search by name and once with a
 * lookup by position. It then stores the nearest result as the weather location and checks the
 * saved location store.
 */
package app.location.search

import android.location.Location
import app.base.ApolloComponent
import app.location.model.LocationPageSize
import au.net.rentatia.apollo.base.ApolloApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

@RunWith(RobolectricTestRunner::class)
class LocationLookupTest {
    private lateinit var servers: StubServers
    /**
     * The getter is re-read on each use, because the Hilt component belongs to the Robolectric
     * application of the current test.
     */
    private val component
        get() = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent

    @Before
    fun startServers() {
        // Servers start before the component's client is first used.
        servers = StubServers.start()
    }

    @After
    fun stopServers() = servers.stop()

    @Test
    fun aLocationFoundByNameOrPositionIsSavedAsTheWeatherLocation() = runBlocking {
        // A partial name finds a single match in the stub's data.
        val found = component.auroraClient.userLocationsSearch("parra", LocationPageSize.TwentyFive)
        assertEquals(listOf("Parramatta"), found.map { it.name })

        val device = Location("fused").apply { latitude = -37.81; longitude = 144.96 }
        val nearest = component.auroraClient.getUserLocation(device)!!
        assertEquals("Melbourne", nearest.name)

        val store = component.savedLocationStore
        store.setEditWeatherLocation(nearest)
        // Setting the weather location stores a copy with enabled set to true, and the local news
        // list stays empty.
        assertEquals(nearest.copy(enabled = true), store.editWeatherLocation)
        assertTrue(store.editLocalNews.isEmpty())
    }
}
