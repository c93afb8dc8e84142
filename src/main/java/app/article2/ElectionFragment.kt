/*
 * Hosts the article navigation graph in a fragment. It returns a ComposeView that wraps
 * ArticleNavHost in the theme and passes it this fragment's NavController and its activity.
 */
package app.article2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import theme2.ThemedContent

class ElectionFragment : WeatherViewModel() {

    @Suppress("OverridingDeprecatedMember")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // lives as long as the fragment's view and not just its window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                ThemedContent {
                    ArticleNavHost(
                        navController = findNavController(),
                        context = requireActivity(),
                    )
                }
            }
        }
    }
}
