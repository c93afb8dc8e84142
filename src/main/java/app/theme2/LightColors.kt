/*
 * Holds fixed colors and builds one light and one dark Material 3 ColorScheme from them when the
 * object is first accessed; chooseScheme returns one by a flag that defaults to the system
 * dark-theme setting. Unlike DarkColors, both schemes also set onSurfaceVariant.
 */
package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object LightColors {
    /**
     * Several properties share a value: onPrimaryColor, surfaceColor, onSurfaceColor and
     * secondaryColor are equal, as are backgroundColor, surfaceVariantColor, onSecondaryColor and
     * onTertiaryColor.
     */
    val primaryColor = Color(0xFF60646C)
    val onPrimaryColor = Color(0xFF3E3932)
    val whiteColor = Color(0xFFFFFFFF)
    val backgroundColor = Color(0xFFEBDECC)
    val surfaceColor = Color(0xFF3E3932)
    val outlineColor = Color(0xFFF7F2EB)
    val onSurfaceColor = Color(0xFF3E3932)
    val errorColor = Color(0xFFC9CBCF)
    val surfaceVariantColor = Color(0xFFEBDECC)
    val blackColor = Color(0xFF000000)
    val secondaryColor = Color(0xFF3E3932)
    val onSecondaryColor = Color(0xFFEBDECC)
    val tertiaryColor = Color(0xFF47433D)
    val onTertiaryColor = Color(0xFFEBDECC)

    /**
     * Roles come from properties by position in this call, not by name; for example, surfaceColor
     * fills onSurfaceVariant.
     */
    val lightScheme = lightColorScheme(
        primary = onPrimaryColor,
        onPrimary = whiteColor,
        secondary = outlineColor,
        onSecondary = onSurfaceColor,
        onSurface = primaryColor,
        surfaceVariant = backgroundColor,
        onSurfaceVariant = surfaceColor
    )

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
     * A true flag returns darkScheme and false returns lightScheme, and both are the same
     * instances on every call.
     */
    @Composable
    fun chooseScheme(darkTheme: Boolean = isSystemInDarkTheme()): ColorScheme {
        return if (darkTheme) darkScheme else lightScheme
    }
}
