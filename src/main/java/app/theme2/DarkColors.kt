/*
 * Holds fixed colors and builds one light and one dark Material 3 ColorScheme from them when the
 * object is first accessed. chooseScheme returns one of the two by a flag that defaults to the
 * system dark-theme setting. Roles not passed to lightColorScheme or darkColorScheme keep the
 * library's defaults.
 */
package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object DarkColors {
    val primaryColor = Color(0xFF60646C)
    val onPrimaryColor = Color(0xFFD1E0F5)
    val secondaryContainerColor = Color(0xFF10316A)
    val onSecondaryContainerColor = Color(0xFFD1E0F5)
    val tertiaryContainerColor = Color(0xFF10316A)
    val surfaceBrightColor = Color(0xFFFFFFFF)
    val errorContainerColor = Color(0xFFC9CBCF)
    val inverseSurfaceColor = Color(0xFF373F4C)
    val inverseOnSurfaceColor = Color(0xFFD1E0F5)
    val inversePrimaryColor = Color(0xFF373F4C)
    val scrimColor = Color(0xFF8FBFFF)
    val shadowColor = Color(0xFF000000)

    /**
     * Properties fill roles regardless of their names; for example, onPrimaryColor becomes this
     * scheme's primary and primaryColor its onSurface.
     */
    val lightScheme = lightColorScheme(
        primary = onPrimaryColor,
        onPrimary = secondaryContainerColor,
        secondary = tertiaryContainerColor,
        onSecondary = surfaceBrightColor,
        onSurface = primaryColor,
        surfaceVariant = onSecondaryContainerColor
    )

    val darkScheme = darkColorScheme(
        primary = inverseSurfaceColor,
        onPrimary = inverseOnSurfaceColor,
        secondary = scrimColor,
        onSecondary = shadowColor,
        onSurface = errorContainerColor,
        surfaceVariant = inversePrimaryColor
    )

    /**
     * Returns a prebuilt scheme, so nothing is built per call; because the default is read during
     * composition, it follows the current configuration.
     */
    @Composable
    fun chooseScheme(darkTheme: Boolean = isSystemInDarkTheme()): ColorScheme {
        return if (darkTheme) darkScheme else lightScheme
    }
}
