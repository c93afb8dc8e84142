package app.modules

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import app.navigation6.NavigatorHost

/**
 * The Future News shell's navigation host: the app's graph on the app state's controller, starting
 * at the home tab and sized for the window, with the sheets of its bottom-sheet destinations above it.
 */
@Composable
fun FutureNewsNavHost(appState: ApolloAppState, windowSizeClass: WindowSizeClass) {
    NavigatorHost(appState.bottomSheetNavigator) {
        createScreenContent(appState.navController, NavDestination.HOME.route, windowSizeClass)()
    }
}
