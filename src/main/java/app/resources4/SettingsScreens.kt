/*
 * Holds the composable content for each settings route. Each lambda gets its view model through
 * hiltViewModel, which inside a navigation destination is tied to that back stack entry, and
 * passes it to a screen composable.
 */
package app.resources4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.settings3.SettingsScaffold
import app.settings3.stateScaffold
import app.settings3.SettingsScreen

object SettingsScreens {
    val settingsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<SettingsRootViewModel>()

        SettingsScreen(viewModel)
    }

    /**
     * The notifications route renders through stateScaffold and does not have its own screen
     * composable.
     */
    val notificationsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<NotificationSettingsViewModel>()

        stateScaffold(viewModel)
    }

    val displayScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<DisplaySettingsViewModel>()

        SettingsScaffold(viewModel)
    }
}
