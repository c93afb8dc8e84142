/*
 * Hosts the Compose location screen in a fragment by returning a ComposeView that renders
 * LocationScreen inside ThemedContent, using this fragment's NavController.
 */
package app.location.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import theme2.ThemedContent

class PhoneLocationFragment : BasePhoneLocationFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return ComposeView(requireContext()).apply {
      // Disposes the composition when the view tree's lifecycle is destroyed, so it follows the
      // fragment's view lifecycle rather than the window's.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
          ThemedContent {
            LocationScreen(navController = findNavController())
          }
    }
  }
}
}
