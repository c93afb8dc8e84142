/*
 * Hosts the browse screen in a fragment by returning a Compose view that wraps the browse
 * navigation host in the app theme and passes it the fragment's arguments.
 */
package app.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.Navigation
import theme2.ThemeContent

public class BrowseComposeFragment : InjectableFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // ends with the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ThemeContent {
                    // Searches this view and its parents for a navigation controller and throws if
                    // none is found.
                    BrowseNavHost(Navigation.findNavController(this@apply), arguments)
                }
            }
        }
    }
}
