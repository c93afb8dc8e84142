package app.theme

import s1.w1_2
import w0.s_2

/**
 * Only the surface slots are overridden. Each surface-variant pair reuses the plain surface
 * values, so both slots render alike.
 */
object SwitchColors {
    val lightSurface: Long = w1_2.d(0xFFECF2FBL)
    val lightOnSurface: Long = w1_2.d(0xFF10316AL)
    val lightSurfaceVariant: Long = w1_2.d(0xFFECF2FBL)
    val lightOnSurfaceVariant: Long = w1_2.d(0xFF10316AL)
    val lightSurfaceContainerHigh: Long = w1_2.d(0xFFD9E5F7L)
    val darkSurface: Long = w1_2.d(0xFF20262FL)
    val darkOnSurface: Long = w1_2.d(0xFFFFFFFFL)
    val darkSurfaceVariant: Long = w1_2.d(0xFF20262FL)
    val darkOnSurfaceVariant: Long = w1_2.d(0xFFFFFFFFL)
    val darkSurfaceContainerHigh: Long = w1_2.d(0xFF333D4BL)

    // Copies the base scheme; the two masks mark every 0L argument as left at its default.
    val lightScheme: s_2 = s_2.b(
        BaseColorSchemes.light(),
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        lightSurface, lightOnSurface, lightSurfaceVariant, lightOnSurfaceVariant,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        lightSurfaceContainerHigh,
        0L, 0L, 0L, 0L,
        2146992127, 15, null
    )

    /**
     * Uses the same argument positions and masks as lightScheme, so a slot moved in one must move
     * in the other.
     */
    val darkScheme: s_2 = s_2.b(
        BaseColorSchemes.dark(),
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        darkSurface, darkOnSurface, darkSurfaceVariant, darkOnSurfaceVariant,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        darkSurfaceContainerHigh,
        0L, 0L, 0L, 0L,
        2146992127, 15, null
    )

    /**
     * True selects darkScheme and false selects lightScheme. Both are built once, when the object
     * initialises.
     */
    fun schemeFor(z: Boolean): s_2 {
        return if (z) darkScheme else lightScheme
    }

    /**
     * Same choice as schemeFor, in lambda form.
     */
    val schemeSelector: (Boolean) -> s_2 = { z -> schemeFor(z) }
}
