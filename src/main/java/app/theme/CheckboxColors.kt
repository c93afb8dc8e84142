/*
 * Holds a fixed pair of Material 3 color schemes for checkboxes, each made by overriding six roles
 * of a base scheme from BaseColorSchemes. A dark-theme flag picks between them. Both schemes are
 * built once, when the object is first accessed, so schemeFor and schemeSelector hand back those
 * same instances.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

object CheckboxColors {
    /**
     * The primary, onPrimary, secondary and onSecondary values are identical in light and dark.
     * Only surface and onSurface differ between the two themes.
     */
    val lightPrimary = Color(0xFFEBB314)
    val lightOnPrimary = Color(0xFF000000)
    val lightSecondary = Color(0xFFE00736)
    val lightOnSecondary = Color(0xFFFFFFFF)
    val lightSurface = Color(0xFFFDF7E7)
    val lightOnSurface = Color(0xFF000000)
    val darkPrimary = Color(0xFFEBB314)
    val darkOnPrimary = Color(0xFF000000)
    val darkSecondary = Color(0xFFE00736)
    val darkOnSecondary = Color(0xFFFFFFFF)
    val darkSurface = Color(0xFF2F2404)
    val darkOnSurface = Color(0xFFFFFFFF)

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

    fun schemeFor(useDarkTheme: Boolean): ColorScheme {
        return if (useDarkTheme) darkScheme else lightScheme
    }

    /**
     * A lambda that wraps schemeFor, so it returns the very same scheme objects.
     */
    val schemeSelector: (Boolean) -> ColorScheme = { useDarkTheme -> schemeFor(useDarkTheme) }
}
