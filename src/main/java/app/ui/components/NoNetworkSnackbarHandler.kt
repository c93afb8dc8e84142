/*
 * Shows an indefinite no-internet snackbar while no network is active. rememberNetworkAvailable
 * holds a Boolean that ObserveNetworkState sets through a NetworkStateCallback registered with the
 * ConnectivityManager, and NoNetworkSnackbarHandler launches the snackbar only while that Boolean
 * is false.
 */
package app.ui.components

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.resources.StringResources

@Composable
fun ObserveNetworkState(
    networkRequest: NetworkRequest =
        remember {
            // Remembered so this default keeps the same identity and the DisposableEffect key
            // stays stable across recompositions.
            NetworkRequest
                .Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
        },
    onNetworkAvailable: () -> Unit,
    onNetworkLost: () -> Unit,
) {
    val context = LocalContext.current
    // Without the system service the function returns early and no network events are reported.
    val connectivityManager =
        remember(context) {
            ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        } ?: return
    // Updated state lets the one remembered callback run the newest lambdas without
    // re-registering.
    val currentOnNetworkAvailable = rememberUpdatedState(onNetworkAvailable)
    val currentOnNetworkLost = rememberUpdatedState(onNetworkLost)
    val callback = remember { NetworkStateCallback(currentOnNetworkAvailable, connectivityManager, currentOnNetworkLost) }
    // Report the offline state right away when no network is active
    val activeNetwork = connectivityManager.activeNetwork
    if (activeNetwork == null) {
        currentOnNetworkLost.value()
    }
    // Re-runs when the manager or request changes, and the previous registration is unregistered
    // first through its disposable.
    DisposableEffect(connectivityManager, networkRequest) {
        connectivityManager.registerNetworkCallback(networkRequest, callback)
        NetworkCallbackDisposable(connectivityManager, callback)
    }
}

@Composable
fun NoNetworkSnackbarHandler(
    snackbarHostState: SnackbarHostState,
    networkAvailable: Boolean = rememberNetworkAvailable(),
) {
    val msg = stringResource(StringResources.error_no_internet_msg)
    if (!networkAvailable) {
        // Once the network returns, this leaves composition, which cancels the coroutine and the
        // pending showSnackbar call; a new host also restarts it.
        LaunchedEffect(snackbarHostState) {
            snackbarHostState.showSnackbar(
                message = msg,
                duration = SnackbarDuration.Indefinite,
            )
        }
    }
}

@Composable
fun rememberNetworkAvailable(): Boolean {
    // Starts true, so the snackbar stays hidden until a loss is reported.
    val networkAvailable = remember { mutableStateOf(true) }
    ObserveNetworkState(
        onNetworkAvailable = { networkAvailable.value = true },
        onNetworkLost = { networkAvailable.value = false }
    )
    return networkAvailable.value
}

/**
 * Shows the no-internet snackbar on the host while the network is down.
 */
@Composable
fun ShowNoNetworkSnackbar(snackbarHostState: SnackbarHostState) = NoNetworkSnackbarHandler(snackbarHostState)
