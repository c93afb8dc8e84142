package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxScope

/**
 * Slot that forwards its value to [DefaultProgressIndicatorForwarder].
 */

internal object ProgressSlots {
    /**
     * Progress is passed on unchanged; no clamping or range check happens here.
     */
    val content: @Composable BoxScope.(Float) -> Unit = { progress ->
        DefaultProgressIndicatorForwarder(progress)
    }
}
