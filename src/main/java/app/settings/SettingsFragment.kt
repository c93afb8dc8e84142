/*
 * Hosts the Compose settings screen in a fragment view, passing it the fragment's NavController
 * and arguments inside ThemeContent.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import theme2.ThemeContent

class SettingsFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Looked up once when the view is created and captured by the content lambda below.
        val mainNavController: NavController = findNavController()

        // Ties disposal of the composition to the view tree's lifecycle rather than to the view
        // detaching from its window.
        setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            ThemeContent {
                SettingsDestination(mainNavController, arguments)
            }
        }
    }
}
