package app.modules

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable

/**
 * The Future News shell's navigation host: the app's graph on the app state's controller, starting
 * at the home tab and sized for the window.
 */
@Composable
fun FutureNewsNavHost(appState: ApolloAppState, windowSizeClass: WindowSizeClass) {
    createScreenContent(appState.navController, NavDestination.HOME.route, windowSizeClass)()
}
