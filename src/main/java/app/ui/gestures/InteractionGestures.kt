package app.ui.gestures

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Calls [onInteraction] once for each gesture that starts in [scope], without consuming it, so
 * the content underneath (a web view) still gets every touch.
 */
suspend fun detectInteractions(scope: PointerInputScope, onInteraction: () -> Unit) =
    scope.awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false)
        onInteraction()
    }
