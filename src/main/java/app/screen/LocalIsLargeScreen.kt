package app.screen

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether the screen is laid out for a large (tablet) display. Phone layout unless a host provides
 * otherwise.
 */
val LocalIsLargeScreen = staticCompositionLocalOf { false }
