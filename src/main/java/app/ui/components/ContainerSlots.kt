/*
 * Provides a shared slot that fills its space with the primary surface colour, drawn translucent,
 * with no children.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.primarySurface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Empty box drawn over a translucent background.
 */

internal object ContainerSlots {
    /**
     * Alpha 0.7f leaves the colour 70 percent opaque, so what lies beneath shows through.
     */
    val content: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize()
                .background(MaterialTheme.colors.primarySurface.copy(alpha = 0.7f))
        ) {
        }
    }
}
