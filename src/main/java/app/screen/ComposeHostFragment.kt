/*
 * Hosts the Compose navigation screen inside a fragment. The view is a ComposeView that renders
 * navigationHost under ThemeContent, passing it this fragment's NavController and argument bundle.
 */
package app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import theme2.ThemeContent

internal class ComposeHostFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {

            // Disposes the composition when the fragment's view lifecycle is destroyed, so a
            // recreated view builds a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                ThemeContent {
                    navigationHost(
                        navController = findNavController(),
                        navArguments = arguments
                    )
                }
            }
        }
    }
}
