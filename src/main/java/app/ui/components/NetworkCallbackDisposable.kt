/*
 * Compose effect result that unregisters a network callback from its ConnectivityManager when the
 * owning DisposableEffect leaves composition or restarts.
 */
package app.ui.components

import android.net.ConnectivityManager
import androidx.compose.runtime.DisposableEffectResult

class NetworkCallbackDisposable(
    private val manager: ConnectivityManager,
    private val callback: NetworkStateCallback,
) : DisposableEffectResult {
    override fun dispose() {
        manager.unregisterNetworkCallback(callback)
    }
}
