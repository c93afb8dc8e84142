/*
 * Exposes whether the device can reach the internet as a cold flow of booleans built on
 * ConnectivityManager callbacks. Each collection registers an OnlineStateCallback for networks
 * with internet capability, then sends the active network's current state; the callback pushes
 * later changes into the same channel. Cancelling collection unregisters the callback.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class ConnectivityManagerNetworkMonitor(
    private val context: Context,
    ioDispatcher: CoroutineDispatcher,
) : NetworkMonitor {
    override val isOnline: Flow<Boolean> = callbackFlow<Boolean> {

        val connectivityManager =
            ContextCompat.getSystemService(context, ConnectivityManager::class.java)

        // Without a connectivity service, report offline and finish.
        if (connectivityManager == null) {
            channel.trySend(false)
            // The channel must be closed before returning, because callbackFlow fails if its block
            // ends while the channel is still open.
            channel.close()
            return@callbackFlow
        }

        val callback = OnlineStateCallback(this)

        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback,
        )

        /*
         * Sends the latest connectivity status to the underlying channel.
         */
        channel.trySend(connectivityManager.hasInternetCapability())

        // Suspends until the collector cancels, so the callback stays registered for exactly the
        // life of one collection.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
        .flowOn(ioDispatcher)
        .conflate()

    /**
     * Returns false when there is no active network or its capabilities cannot be read.
     */
    private fun ConnectivityManager.hasInternetCapability(): Boolean {
        val activeNetwork = activeNetwork ?: return false
        val activeNetworkCapabilities = getNetworkCapabilities(activeNetwork) ?: return false
        return activeNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

}
