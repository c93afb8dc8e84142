/*
 * Hosts the location search screen in a fragment by returning a ComposeView that draws
 * LocationScreen inside the app theme, with this fragment's NavController for navigation.
 */
package app.location.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import theme2.ThemeContent

class LocationFragment : BaseFragment() {
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return ComposeView(requireContext()).apply {
			// Disposing when the view tree's lifecycle is destroyed ties the composition to the
			// fragment's view, so it is rebuilt whenever the view is recreated.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				ThemeContent.ThemedContent {
					LocationScreen(findNavController())
				}
			}
		}
	}

}
