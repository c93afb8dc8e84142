package app.ui.components

import androidx.compose.runtime.Composable
import h0.z0_2

/**
 * Empty default for the content slot of [dialog].
 */

internal object ContentSlots {
    /**
     * One shared lambda, so every dialog call without content gets this same instance.
     */
    val content: @Composable z0_2.() -> Unit = {}
}
