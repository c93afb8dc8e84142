package app.theme

import androidx.compose.material3.ColorScheme

/**
 * The Utility variant: the baseline schemes unchanged.
 */
object ButtonColors {
    fun schemeFor(useDarkTheme: Boolean): ColorScheme = if (useDarkTheme) BaseColorSchemes.dark() else BaseColorSchemes.light()

    val schemeSelector: (Boolean) -> ColorScheme = { useDarkTheme -> schemeFor(useDarkTheme) }
}
