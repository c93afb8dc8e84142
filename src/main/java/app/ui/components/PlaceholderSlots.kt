/*
 * Shared slot that renders nothing, usable as an empty default.
 */
package app.ui.components

import androidx.compose.runtime.Composable

/**
 * Empty composable slot.
 */

internal object PlaceholderSlots {
    val content: @Composable () -> Unit = { }
}
