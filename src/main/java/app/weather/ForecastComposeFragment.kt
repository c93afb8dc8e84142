/*
 * Hosts the weather screen in a fragment by returning a Compose view. Its composition is disposed
 * when the view tree's lifecycle is destroyed. The theme is dark when remote config forces dark
 * mode for the weather screen or the system is in dark mode, and the screen receives the
 * fragment's navigation controller.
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

class ForecastComposeFragment : ModulePlugin() {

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
                val navController = findNavController()
                WeatherScreen(navController = navController)
            }
        }
    }
}
