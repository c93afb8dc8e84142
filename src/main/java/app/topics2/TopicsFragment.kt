/*
 * Hosts the topics screen in a ComposeView whose composition is disposed when the view tree's
 * lifecycle is destroyed, and passes the fragment's NavController into TopicsScreen.
 */
package app.topics2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController

class TopicsFragment : HiltFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TopicsScreen(findNavController())
            }
        }
    }
}
