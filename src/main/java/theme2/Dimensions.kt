package theme2

import d3.h_2
import n0.g_2
import r0.h2_2

/**
 * Passed to the theme in ThemedContent together with the scheme.
 */
val iconPadding = h2_2(
    g_2.c(h_2.r(4f)),
    g_2.c(h_2.r(4f)),
    g_2.c(h_2.r(0f)),
)
