/*
 * Shows the article screen inside a fragment by returning a Compose view whose content is
 * ArticleScreen wrapped in ThemedContent, with the fragment-scoped ElectionViewModel passed to it.
 */
package ui.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.article2.ElectionViewModel
import theme2.ThemedContent

class ArticleFragment : ArticleBaseFragment() {
    val viewModel: ElectionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is released when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemedContent {
                    // The activity serves as the Context, and the explicit viewModel takes the
                    // place of the composable's default lookup.
                    ArticleScreen(findNavController(), requireActivity(), viewModel)
                }
            }
        }
    }
}
