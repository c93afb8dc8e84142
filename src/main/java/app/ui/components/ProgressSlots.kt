package app.ui.components

import androidx.compose.runtime.Composable
import h0.h_2

/**
 * Slot that forwards its value to [DefaultProgressIndicatorForwarder].
 */

internal object ProgressSlots {
    /**
     * Progress is passed on unchanged; no clamping or range check happens here.
     */
    val content: @Composable h_2.(Float) -> Unit = { progress ->
        DefaultProgressIndicatorForwarder(progress)
    }
}
