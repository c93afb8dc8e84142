package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Only the surface slots are overridden. Each surface-variant pair reuses the plain surface
 * values, so both slots render alike.
 */
object SwitchColors {
    val lightSurface = Color(0xFFECF2FB)
    val lightOnSurface = Color(0xFF10316A)
    val lightSurfaceVariant = Color(0xFFECF2FB)
    val lightOnSurfaceVariant = Color(0xFF10316A)
    val lightSurfaceContainerHigh = Color(0xFFD9E5F7)
    val darkSurface = Color(0xFF20262F)
    val darkOnSurface = Color(0xFFFFFFFF)
    val darkSurfaceVariant = Color(0xFF20262F)
    val darkOnSurfaceVariant = Color(0xFFFFFFFF)
    val darkSurfaceContainerHigh = Color(0xFF333D4B)

    // Copies the base scheme; the roles not named keep its values.
    val lightScheme: ColorScheme = BaseColorSchemes.light().copy(
        surface = lightSurface, onSurface = lightOnSurface,
        surfaceVariant = lightSurfaceVariant, onSurfaceVariant = lightOnSurfaceVariant,
        surfaceContainerHigh = lightSurfaceContainerHigh,
    )

    /**
     * Uses the same roles as lightScheme, so a slot moved in one must move
     * in the other.
     */
    val darkScheme: ColorScheme = BaseColorSchemes.dark().copy(
        surface = darkSurface, onSurface = darkOnSurface,
        surfaceVariant = darkSurfaceVariant, onSurfaceVariant = darkOnSurfaceVariant,
        surfaceContainerHigh = darkSurfaceContainerHigh,
    )

    /**
     * True selects darkScheme and false selects lightScheme. Both are built once, when the object
     * initialises.
     */
    fun schemeFor(useDarkTheme: Boolean): ColorScheme {
        return if (useDarkTheme) darkScheme else lightScheme
    }

    /**
     * Same choice as schemeFor, in lambda form.
     */
    val schemeSelector: (Boolean) -> ColorScheme = { useDarkTheme -> schemeFor(useDarkTheme) }
}
