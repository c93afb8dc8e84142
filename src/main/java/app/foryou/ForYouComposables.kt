/*
 * Supplies the navigation destination content for the For You route: it resolves the ViewModel
 * through the current store owner with the app's factory and passes it to the screen.
 */
package app.foryou

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import foryou.ForYouScreen
import app.lifecycle.ViewModelFactories

object ForYouComposables {

    /**
     * Throws when no ViewModelStoreOwner is present in the composition. The owner's default
     * creation extras are used when it offers them, otherwise empty extras. The ViewModel is
     * scoped to that owner, so recompositions reuse one instance.
     */
    val forYouComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        val viewModelFactory =
            ViewModelFactories.createViewModelFactory(viewModelStoreOwner)

        val defaultExtras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty

        val viewModel = viewModel<ForYouWebViewViewModel>(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = viewModelFactory,
            extras = defaultExtras
        )

        ForYouScreen(state = viewModel)
    }
}
