package app.theme

import s1.w1_2
import w0.s_2

/**
 * Each dark on-color reuses a light fill color, for example darkOnPrimary equals lightPrimary.
 */
object ChipColors {
    val lightPrimary: Long = w1_2.d(0xFFDFD9F3L)
    val lightOnPrimary: Long = w1_2.d(0xFF3C325DL)
    val lightSecondary: Long = w1_2.d(0xFFDCEFD9L)
    val lightOnSecondary: Long = w1_2.d(0xFF274927L)
    val lightSurface: Long = w1_2.d(0xFFEBDECCL)
    val lightOnSurface: Long = w1_2.d(0xFF3E3932L)
    val darkPrimary: Long = w1_2.d(0xFF37353FL)
    val darkOnPrimary: Long = w1_2.d(0xFFDFD9F3L)
    val darkSecondary: Long = w1_2.d(0xFF313731L)
    val darkOnSecondary: Long = w1_2.d(0xFFDCEFD9L)
    val darkSurface: Long = w1_2.d(0xFF47433DL)
    val darkOnSurface: Long = w1_2.d(0xFFEBDECCL)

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
