/*
 * Reports whether the device has an active network that is connected or connecting, using the
 * ConnectivityManager from the held context. A null context, a missing service or no active
 * network all give false.
 */
package app.renrifen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * NetworkChecker : Helper class to check the availability of network.
 */
public class NetworkChecker {

    public Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = context != null ?
                (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        NetworkInfo activeNetworkInfo = connectivityManager != null
                ? connectivityManager.getActiveNetworkInfo()
                : null;
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting();
    }
}
