package app.saved2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import features.saved.ui.SavedScreen

/**
 * The flag is captured once when the graph is built.
 */
fun NavGraphBuilder.registerSavedScreen(
    teaserOptionsButtonEnabled: Boolean
) {
    // This route string must match the one used when navigating to the saved screen.
    composable("saved") {
        // Host Android ViewModel in navigation entry, pass VM explicitly to UI
        val vm: SavedScreenViewModel = androidx.hilt.navigation.compose.hiltViewModel()

        SavedScreen(
            vm,
            teaserOptionsButtonEnabled
        )
    }
}
