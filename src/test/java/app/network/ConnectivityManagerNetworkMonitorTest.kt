/*
 * Checks the monitor's isOnline flow against Robolectric's shadow connectivity manager. It must
 * read offline while the active network lacks the internet capability, online once it has it, and
 * offline again once there is no active network. Each step changes the shadow state and then reads
 * the flow's first value, so the assertions depend on running in this order.
 */
package app.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The online state the shells show: online only with an active network that has internet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectivityManagerNetworkMonitorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    /**
     * Dispatchers.Unconfined starts the monitor's work in the calling thread, so first() inside
     * runBlocking needs no other dispatcher.
     */
    private val monitor = ConnectivityManagerNetworkMonitor(context, Dispatchers.Unconfined)

    @Test
    fun onlineWithInternetCapabilityOfflineWithoutActiveNetwork() = runBlocking {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        assertFalse(monitor.isOnline.first())

        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        assertTrue(monitor.isOnline.first())

        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertFalse(monitor.isOnline.first())
    }
}
