package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

/**
 * The Material 3 baseline schemes that the variant colour objects copy and override.
 */
object BaseColorSchemes {
    fun light(): ColorScheme = lightColorScheme()

    fun dark(): ColorScheme = darkColorScheme()
}
