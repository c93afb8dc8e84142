/*
 * Shows the weather screen through a Compose view created by this fragment, disposing the
 * composition when the view tree's lifecycle ends. Dark theme applies if remote config forces it
 * for the weather screen or the system uses it. The screen navigates with the fragment's
 * navigation controller.
 */
package app.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import app.base.RemoteConfig
import androidx.compose.ui.platform.ViewCompositionStrategy
import theme2.ThemedContent

class WeatherComposeFragment : MediaPlugin() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        setContent {
            val isForceDarkTheme = RemoteConfig.isForceDarkModeInWeatherScreen || isSystemInDarkTheme()
            ThemedContent(isForceDarkTheme) {
                WeatherScreen(findNavController())
            }
        }
    }
}
