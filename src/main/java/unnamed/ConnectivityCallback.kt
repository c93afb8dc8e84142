/*
 * Turns network changes into screen updates on the UI thread: a network becoming available runs
 * OnlineRunnable for the activity, and a lost one shows the activity's offline message.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import au.net.rentatia.apollo.base.BaseActivity

/** Follows the device's internet connection for a screen while it is resumed. */
class ConnectivityCallback(private val activity: BaseActivity) : ConnectivityManager.NetworkCallback() {
    /**
     * Only networks with internet capability match this request.
     */
    @JvmField
    val request: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    override fun onAvailable(network: Network) {
        activity.runOnUiThread(OnlineRunnable(activity))
    }

    override fun onLost(network: Network) {
        activity.runOnUiThread { activity.showOfflineMessage() }
    }
}
