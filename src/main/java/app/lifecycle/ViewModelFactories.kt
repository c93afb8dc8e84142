/*
 * Supplies Compose code with a Hilt ViewModel factory for a store owner, wrapping the owner's
 * default factory with the current Android context.
 */
package app.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.hilt.navigation.HiltViewModelFactory

object ViewModelFactories {
    @Composable
    fun createViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? {
        if (owner is HasDefaultViewModelProviderFactory) {
            val context = LocalContext.current
            return HiltViewModelFactory(
                context,
                owner.defaultViewModelProviderFactory,
            )
        }
        // Owners without a default factory get null, which callers must handle.
        return null
    }
}
