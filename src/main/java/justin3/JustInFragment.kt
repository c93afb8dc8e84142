/*
 * Hosts the Just In screen inside a fragment: onCreateView builds a ComposeView and renders
 * JustInScreen with the navigation controller found from that view.
 */
package justin3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.findNavController

class JustInFragment : JustInBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle owner is destroyed rather
        // than when the view is detached, so it outlives temporary detaches.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        composeView.setContent {
            // The nav controller is found from the ComposeView itself.
            JustInScreen(
                navController = composeView.findNavController(),
            )
        }

        return composeView
    }
}
