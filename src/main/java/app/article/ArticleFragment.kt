package app.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController

/**
 * Hosts the article UI, which is defined by the [ArticleDestination] composable set through
 * [setContent]. The fragment's [findNavController] is handed to the composable for navigation.
 */
class ArticleFragment : InjectedFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Dispose the composition only when the fragment's view lifecycle is destroyed, not on
        // window detach, so it lives and ends with this view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            ArticleDestination(findNavController())
        }
    }
}
