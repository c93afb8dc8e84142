package app.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import app.base.RemoteConfig
import i2.q4_2
import theme2.ThemedContent

class WeatherComposeFragment : MediaPlugin() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(
            q4_2.c_2,
        )
        setContent {
            // Dark theme applies when remote config forces it for the weather screen or when the
            // system is in dark mode.
            val isForceDarkTheme = RemoteConfig.isForceDarkModeInWeatherScreen || isSystemInDarkTheme()
            ThemedContent(isForceDarkTheme) {
                weatherScreen(findNavController())
            }
        }
    }
}
