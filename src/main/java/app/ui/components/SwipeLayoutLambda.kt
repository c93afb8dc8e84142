/*
 * Wraps content in Material's experimental SwipeToDismiss. Its dismiss state asks confirmDismiss
 * about each attempted state change and accepts any move away from Default after running
 * onDismiss.
 */
package app.ui.components

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterialApi::class)
object SwipeLayoutLambda {
    /**
     * Returning false for Default lets the swipe settle back without a callback. For either
     * dismissed direction it calls onDismiss first, then returns true so the state commits.
     */
    fun confirmDismiss(onDismiss: () -> Unit, value: DismissValue): Boolean {
        if (value == DismissValue.Default) return false
        onDismiss()
        return true
    }

    @Composable
    fun SwipeLayout(onDismiss: () -> Unit, content: @Composable () -> Unit) {
        // Keyed on onDismiss, so a new callback gets a new lambda, while the same callback reuses
        // it across recompositions.
        val confirm =
            androidx.compose.runtime.remember(onDismiss) {
                { value: DismissValue -> confirmDismiss(onDismiss, value) }
            }
        SwipeToDismiss(
            rememberDismissState(confirmStateChange = confirm),
            background = SwipeDismissSingletons.stackedContent,
            dismissContent = { content() }
        )
    }
}
