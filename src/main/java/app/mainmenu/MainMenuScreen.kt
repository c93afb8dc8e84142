/*
 * Connects the main menu to its view model and an optional NavController inside the app theme.
 * Menu and navigation state are collected as lifecycle-aware Compose state. Destination changes
 * from the controller are forwarded to the menu state's callback.
 */
package app.mainmenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.navigation2.NavigationEffect
import theme2.ThemeContent

@Composable
fun showMainMenuScreen(
    navController: NavController? = null,
    viewModel: MainMenuViewModel = hiltViewModel()
) {
    ThemeContent {
        val menuState by viewModel.menuState.collectAsStateWithLifecycle()
        val navigationState by viewModel.navigationState.collectAsStateWithLifecycle()

        // Re-runs when the controller or the callback changes, and the old listener is removed on
        // dispose before a new one is added.
        DisposableEffect(navController, menuState.onDestinationChanged) {
            val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                menuState.onDestinationChanged(destination)
            }

            navController?.addOnDestinationChangedListener(listener)

            navController?.let {
                it.currentDestination?.let { destination ->
                    menuState.onDestinationChanged(destination)
                }
            }

            onDispose {
                navController?.removeOnDestinationChangedListener(listener)
            }
        }

        // Navigation state is applied only when a controller was given.
        if (navController != null) {
            NavigationEffect(
                navigationState = navigationState,
                navController = navController,
            )
        }

        MainMenu(
            state = menuState,
        )
    }
}
