package gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Calls [onInteraction] for each gesture reported by the pointer input.
 */
suspend fun PointerInputScope.detectInteraction(onInteraction: () -> Unit) {
  awaitEachGesture {
    awaitFirstDown(requireUnconsumed = false)
    // Runs after each first down, so once per reported gesture.
    onInteraction()
  }
}
