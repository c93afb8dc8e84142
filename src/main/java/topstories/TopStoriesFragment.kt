/*
 * Hosts the top stories screen as Compose content inside a fragment and passes the screen the
 * fragment's navigation controller.
 */
package topstories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.Navigation

class TopStoriesFragment : HiltFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree lifecycle is destroyed, not when the
            // view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The navigation controller is found through this view's hierarchy, so the view must
            // sit inside a navigation host.
            setContent { TopStoriesDestination(Navigation.findNavController(this)) }
        }
    }
}
