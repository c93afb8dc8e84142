package app.theme

import androidx.compose.material3.ColorScheme

/**
 * The Utility variant: the baseline schemes unchanged.
 */
object ButtonColors {
    fun schemeFor(z: Boolean): ColorScheme = if (z) BaseColorSchemes.dark() else BaseColorSchemes.light()

    val schemeSelector: (Boolean) -> ColorScheme = { z -> schemeFor(z) }
}
