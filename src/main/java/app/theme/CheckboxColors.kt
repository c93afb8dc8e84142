package app.theme

import s1.w1_2
import w0.s_2

/**
 * Primary and secondary pairs are identical in light and dark. Only the surface pair changes
 * between modes.
 */
object CheckboxColors {
    val lightPrimary: Long = w1_2.d(0xFFEBB314L)
    val lightOnPrimary: Long = w1_2.d(0xFF000000L)
    val lightSecondary: Long = w1_2.d(0xFFE00736L)
    val lightOnSecondary: Long = w1_2.d(0xFFFFFFFFL)
    val lightSurface: Long = w1_2.d(0xFFFDF7E7L)
    val lightOnSurface: Long = w1_2.d(0xFF000000L)
    val darkPrimary: Long = w1_2.d(0xFFEBB314L)
    val darkOnPrimary: Long = w1_2.d(0xFF000000L)
    val darkSecondary: Long = w1_2.d(0xFFE00736L)
    val darkOnSecondary: Long = w1_2.d(0xFFFFFFFFL)
    val darkSurface: Long = w1_2.d(0xFF2F2404L)
    val darkOnSurface: Long = w1_2.d(0xFFFFFFFFL)

    // Copies the base scheme; the two masks mark every 0L argument as left at its default.
    val lightScheme: s_2 = s_2.b(
        BaseColorSchemes.light(),
        lightPrimary, lightOnPrimary, 0L, 0L, 0L,
        lightSecondary, lightOnSecondary,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        lightSurface, lightOnSurface,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        -98404, 15, null
    )

    /**
     * Mirrors lightScheme argument for argument, masks included, so a color moved in one must move
     * in the other.
     */
    val darkScheme: s_2 = s_2.b(
        BaseColorSchemes.dark(),
        darkPrimary, darkOnPrimary, 0L, 0L, 0L,
        darkSecondary, darkOnSecondary,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        darkSurface, darkOnSurface,
        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
        -98404, 15, null
    )

    /**
     * True selects darkScheme. Both schemes are built once, when the object initialises.
     */
    fun schemeFor(z: Boolean): s_2 {
        return if (z) darkScheme else lightScheme
    }

    /**
     * Same choice as schemeFor, in lambda form.
     */
    val schemeSelector: (Boolean) -> s_2 = { z -> schemeFor(z) }
}
