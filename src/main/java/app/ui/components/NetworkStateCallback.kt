/*
 * Connectivity callback that forwards network events to lambdas held in Compose State, so the
 * latest lambdas run without re-registering.
 */
package app.ui.components

import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.runtime.State

class NetworkStateCallback(
    private val availableAction: State<() -> Unit>,
    private val manager: ConnectivityManager,
    private val lostAction: State<() -> Unit>,
) : ConnectivityManager.NetworkCallback() {
    /**
     * Called for each matching network that becomes available, so it can fire more than once.
     */
    override fun onAvailable(network: Network) {
        availableAction.value()
    }

    override fun onLost(network: Network) {
        // Another network may still be active after this one is lost
        if (manager.activeNetwork == null) {
            lostAction.value()
        }
    }
}
