/*
 * Paints the host activity's window background black while this fragment exists and hosts a
 * Compose media screen. onCreate saves the decor view's current background before replacing it,
 * and onDestroy puts that saved drawable back, so the two calls must stay paired.
 */
package app.inject.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.resources.ColorResources
import theme2.ThemedContent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment that paints the window background black, intended for video playback.
 */
@AndroidEntryPoint
class BlackBackgroundFragment : HiltFragment() {
    /**
     * Set only in onCreate, so onDestroy assumes onCreate has run; the saved value may be null if
     * the window had no background.
     */
    private lateinit var originalBackground: Drawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val blackColor = ContextCompat.getColor(requireContext(), ColorResources.color_black)
        val decorView = requireActivity().window.decorView
        // Save the original background so it can be restored in onDestroy
        originalBackground = decorView.background
        decorView.setBackgroundColor(blackColor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemedContent {
                    MediaScreen(navController = findNavController())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the background saved in onCreate, undoing the black fill for the rest of the
        // activity.
        requireActivity().window.decorView.background = originalBackground
    }
}
