/*
 * Holds light and dark Material 3 color schemes for chips, each made by copying a base scheme from
 * BaseColorSchemes with six roles replaced. A boolean picks one of the two. The schemes are
 * created once, when the object is first used, and every lookup returns those instances rather
 * than new copies.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

object ChipColors {
    /**
     * Each dark onX value equals the light X value, so darkOnPrimary matches lightPrimary.
     * Changing a light color therefore leaves the matching dark text color as it was unless both
     * are edited.
     */
    val lightPrimary = Color(0xFFDFD9F3)
    val lightOnPrimary = Color(0xFF3C325D)
    val lightSecondary = Color(0xFFDCEFD9)
    val lightOnSecondary = Color(0xFF274927)
    val lightSurface = Color(0xFFEBDECC)
    val lightOnSurface = Color(0xFF3E3932)
    val darkPrimary = Color(0xFF37353F)
    val darkOnPrimary = Color(0xFFDFD9F3)
    val darkSecondary = Color(0xFF313731)
    val darkOnSecondary = Color(0xFFDCEFD9)
    val darkSurface = Color(0xFF47433D)
    val darkOnSurface = Color(0xFFEBDECC)

    // Copies the base scheme; the roles not named keep its values.
    val lightScheme: ColorScheme = BaseColorSchemes.light().copy(
        primary = lightPrimary, onPrimary = lightOnPrimary,
        secondary = lightSecondary, onSecondary = lightOnSecondary,
        surface = lightSurface, onSurface = lightOnSurface,
    )

    /**
     * Mirrors lightScheme role for role, so a color moved in one must move
     * in the other.
     */
    val darkScheme: ColorScheme = BaseColorSchemes.dark().copy(
        primary = darkPrimary, onPrimary = darkOnPrimary,
        secondary = darkSecondary, onSecondary = darkOnSecondary,
        surface = darkSurface, onSurface = darkOnSurface,
    )

    /**
     * True returns darkScheme and false returns lightScheme. Nothing is recomputed per call.
     */
    fun schemeFor(useDarkTheme: Boolean): ColorScheme {
        return if (useDarkTheme) darkScheme else lightScheme
    }

    val schemeSelector: (Boolean) -> ColorScheme = { useDarkTheme -> schemeFor(useDarkTheme) }
}
