/*
 * Drives the set-location view model, built from the Hilt component in weather mode, through both
 * ways of picking a location. A search term fills the screen state's results, and clicking one
 * saves that place in the saved location store. Granting coarse location permission and simulating
 * a network fix lets the current-location action save the nearest place instead. With no fix
 * simulated, the same action leads to a single something-went-wrong snackbar. Every wait idles the
 * main looper and polls.
 */
package app.location.search

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.base.ApolloComponent
import app.ui.components.SomethingWentWrong
import au.net.rentatia.apollo.base.ApolloApplication
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** The weather location, set from a search of the locator or from the device's location. */
@RunWith(RobolectricTestRunner::class)
class SetLocationViewModelTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    /**
     * Polls up to 500 times with 10 ms sleeps, idling the main looper each time, and returns the
     * first non-null read. On timeout it throws, so each wait also acts as an assertion.
     */
    private fun <T> awaitOnMain(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    /**
     * The mode key in saved state carries the FeedSection being edited, here Weather.
     */
    private fun weatherLocationViewModel(component: ApolloComponent) =
        component.ViewModelC(SavedStateHandle(mapOf("mode" to FeedSection.Weather)), RetainedLifecycleImpl())
            .hiltViewModelMap.getValue(SetLocationViewModel::class.java).get() as SetLocationViewModel

    @Test
    fun aSearchResultOrTheDeviceLocationBecomesTheWeatherLocation() {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val component = app.generatedComponent() as ApolloComponent
        val viewModel = weatherLocationViewModel(component)
        var screen: SetLocationScreenState? = null
        // Unconfined runs the collector on the calling thread straight away, so screen updates as
        // soon as the state emits, including while the looper is idled.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.screenState.collect { screen = it } }

        viewModel.updateSearchTerm("parra")
        // takeIf keeps the wait going while the results are empty, so the first non-empty list is
        // returned.
        val found = awaitOnMain { screen?.locationResults?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Parramatta" to "2150"), found.map { it.name to it.postcode })
        screen!!.onLocationClicked(found.single().id)
        // This passes once the store's weather location is named Parramatta. The returned value is
        // not used.
        awaitOnMain { component.savedLocationStore.editWeatherLocation.takeIf { it.name == "Parramatta" } }

        // Permission, an enabled network provider and a fix timestamped now are all set up before
        // the click.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = -37.81
            longitude = 144.96
            time = System.currentTimeMillis()
        })
        // This click goes through the screen state's own handler, whereas the second test calls
        // the view model method directly.
        screen!!.onCurrentLocationClicked()
        awaitOnMain { component.savedLocationStore.editWeatherLocation.takeIf { it.name == "Melbourne" } }
        // The collector would otherwise keep running after the test, so it is cancelled here.
        collecting.cancel()
    }

    @Test
    fun aDeviceWithoutALocationFixShowsARetrySnackbar() {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val component = app.generatedComponent() as ApolloComponent
        val viewModel = weatherLocationViewModel(component)
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.snackbarState.collect {} }

        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
        // No location is simulated here, so the request has no fix to use.
        viewModel.onCurrentLocationClicked(FeedSection.Weather)
        // Passes only when exactly one snackbar is shown and it is SomethingWentWrong.
        awaitOnMain { viewModel.snackbarState.value.snackbars.singleOrNull() as? SomethingWentWrong }
        collecting.cancel()
    }
}
