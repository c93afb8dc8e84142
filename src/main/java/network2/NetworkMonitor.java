/*
 * Follows the cellular and Wi-Fi networks reported by ConnectivityManager and reduces them to a
 * single available-or-lost signal for a NetworkListener. register must come first so that
 * callbacks arrive. Those callbacks update a set of live networks, and unregister clears that set.
 */
package network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Registers an Android network callback and reports availability changes.
 */
public class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    public final NetworkListener listener;
    /**
     * A synchronized set, because system callbacks and unregister can run on different threads.
     */
    private final Set<Network> availableNetworks = Collections.synchronizedSet(new HashSet<Network>());
    /**
     * Two transport types in one request match a network that has either of them.
     */
    public final NetworkRequest request = new NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build();

    public NetworkMonitor(NetworkListener listener) {
        this.listener = listener;
    }

    public void unregister(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.unregisterNetworkCallback(this);
            // The set is cleared only when the service was found, so the next register starts
            // counting from empty.
            availableNetworks.clear();
        }
    }

    public void register(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.registerNetworkCallback(request, this);
        }
    }

    public final void dispatchState(boolean available) {
        // With a null listener, every dispatch does nothing.
        if (listener != null) {
            if (available) {
                listener.onAvailable();
            } else {
                listener.onLost();
            }
        }
    }

    @Override
    public void onAvailable(Network network) {
        availableNetworks.add(network);
        // Reports available once for each network that appears, so two networks coming up give two
        // onAvailable calls.
        dispatchState(true);
    }

    /**
     * Fires per network, so lost is reported only once no matching network remains.
     */
    @Override
    public void onLost(Network network) {
        availableNetworks.remove(network);
        // Example: Wi-Fi and cellular are both up. Losing Wi-Fi leaves one network and reports
        // nothing; losing cellular then empties the set and reports lost.
        if (availableNetworks.isEmpty()) {
            dispatchState(false);
        }
    }

    @Override
    public void onUnavailable() {
        // Reports lost without checking or changing the set.
        dispatchState(false);
    }
}
