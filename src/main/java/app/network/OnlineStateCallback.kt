/*
 * Tracks the networks reported available and sends the online state into a producer's channel:
 * true on any arrival, and after a loss true only while another tracked network remains.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

class OnlineStateCallback(
    private val producer: ProducerScope<Boolean>,
) : ConnectivityManager.NetworkCallback() {

    private val networks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        networks += network
        producer.channel.trySend(true) // Send online state
    }

    override fun onLost(network: Network) {
        networks -= network
        producer.channel.trySend(networks.isNotEmpty()) // Send current online state
    }
}
