package app.teaser.options

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

/**
 * Renders the teaser options sheet contents with a Hilt-provided view model.
 */
internal object TeaserOptionsSheetContent {
    @Composable
    fun RenderSheet(
        bottomSheet: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) {
        // hiltViewModel() resolves from the current ViewModelStoreOwner, so recompositions of this
        // sheet reuse the same instance.
        val viewModel: TeaserOptionsViewModel = hiltViewModel()
        TeaserScreen(state = viewModel)
    }
}
