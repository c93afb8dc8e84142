package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Empty default for the content slot of [dialog].
 */

internal object ContentSlots {
    /**
     * One shared lambda, so every dialog call without content gets this same instance.
     */
    val content: @Composable RowScope.() -> Unit = {}
}
