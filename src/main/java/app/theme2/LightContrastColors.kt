/*
 * Holds fixed colors and builds one light and one dark Material 3 ColorScheme from them when the
 * object is first accessed; chooseScheme returns one by a flag that defaults to the system
 * dark-theme setting. The property names and the role each one fills match LightColors exactly, so
 * only the values differ.
 */
package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object LightContrastColors {
    /**
     * primaryColor, whiteColor, onSurfaceColor, errorColor, blackColor and onTertiaryColor hold
     * the same values as in LightColors.
     */
    val primaryColor = Color(0xFF60646C)
    val onPrimaryColor = Color(0xFF3C325D)
    val whiteColor = Color(0xFFFFFFFF)
    val backgroundColor = Color(0xFFC8BEEB)
    val surfaceColor = Color(0xFF10316A)
    val outlineColor = Color(0xFFDFD9F3)
    val onSurfaceColor = Color(0xFF3E3932)
    val errorColor = Color(0xFFC9CBCF)
    val surfaceVariantColor = Color(0xFFC8BEEB)
    val blackColor = Color(0xFF000000)
    val secondaryColor = Color(0xFF37353F)
    val onSecondaryColor = Color(0xFFDFD9F3)
    val tertiaryColor = Color(0xFF37353F)
    val onTertiaryColor = Color(0xFFEBDECC)

    val lightScheme = lightColorScheme(
        primary = onPrimaryColor,
        onPrimary = whiteColor,
        secondary = outlineColor,
        onSecondary = onSurfaceColor,
        onSurface = primaryColor,
        surfaceVariant = backgroundColor,
        onSurfaceVariant = surfaceColor
    )

    /**
     * As in the light scheme, names do not predict roles; for example, errorColor fills onSurface
     * and tertiaryColor fills secondary.
     */
    val darkScheme = darkColorScheme(
        primary = surfaceVariantColor,
        onPrimary = blackColor,
        secondary = tertiaryColor,
        onSecondary = onTertiaryColor,
        onSurface = errorColor,
        surfaceVariant = secondaryColor,
        onSurfaceVariant = onSecondaryColor
    )

    /**
     * The default argument is evaluated in composition, so each call reflects the configuration
     * current at that point.
     */
    @Composable
    fun chooseScheme(darkTheme: Boolean = isSystemInDarkTheme()): ColorScheme {
        return if (darkTheme) darkScheme else lightScheme
    }
}
