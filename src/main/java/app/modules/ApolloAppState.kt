/*
 * Holds the app-wide UI state for the Compose shell: the navigation controller, the bottom sheet
 * navigator, an optional audio player binder and the snackbar host that Snackable needs. Network
 * status becomes a hot offline flag that lives in the supplied coroutine scope. The current
 * destination is read through Compose state, so the check for whether to show the navigation bar
 * runs again on every back stack change. rememberApolloAppState builds the instance and keeps it
 * across recompositions.
 */
package app.modules

import app.navigation.NavigationException
import app.navigation6.BottomSheetNavigator
import app.network.NetworkMonitor
import app.snackbar2.Snackable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import android.content.Context
import au.net.rentatia.apollo.media.AudioPlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging.AppLogger
import news.article.route

class ApolloAppState(
    val bottomSheetNavigator: BottomSheetNavigator,
    val navController: NavHostController,
    private val coroutineScope: CoroutineScope,
    networkMonitor: NetworkMonitor,
    val audioPlayer: AudioPlayerService.LocalBinder?,
    override val snackbarHostState: SnackbarHostState
) : Snackable {

    val destinations: List<TopLevelDestination> = TopLevelDestination.entries

    // Holds true while the network is unavailable.
    val isOffline = networkMonitor.isOnline
        .map { !it }
        .stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(5000),
            false
        )

    @Composable
    fun getCurrentBackStackEntry(): NavDestination? {
        // currentBackStackEntryAsState makes every caller recompose when the back stack changes.
        // Only the entry's destination is returned, or null while no entry exists.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        return navBackStackEntry?.destination
    }

    // The bar is hidden on onboarding and article screens.
    @Composable
    fun shouldShowNavigationBar(): Boolean {
        val value = getCurrentBackStackEntry()?.route
        return value?.let {
            // The bar shows only if neither listed string contains the current route as a
            // substring. A null route hides it.
            listOf(
                "futureNews/onboarding",
                route
            ).none { screen -> screen.contains(it) }
        } ?: false
    }

    fun logNavigationError(navigationError: NavigationException) {
        AppLogger.logError(navigationError)
    }

    fun onNoInternetConnection(context: Context) {
        // Launching in coroutineScope lets a caller that can't suspend, such as a click handler,
        // trigger the snackbar.
        coroutineScope.launch {
            showNoInternetSnackbar(
                context
            )
        }
    }
}
