package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import r0.n1_2

/**
 * Empty box drawn over a translucent background.
 */

internal object ContainerSlots {
    /**
     * The Box has no children, so all it draws is its background fill.
     */
    val content: @Composable () -> Unit = {
        Box(
            modifier = g_2.f(Modifier)
                .background(n1_2.a().n().p(0.7f))
        ) {
        }
    }
}
