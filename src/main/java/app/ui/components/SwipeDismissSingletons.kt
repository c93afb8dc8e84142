/*
 * Holds composable lambdas as object fields, so each is created once and every caller shares the
 * same instance.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

object SwipeDismissSingletons {
    val swipeLayout: @Composable (onDismiss: () -> Unit, content: @Composable () -> Unit) -> Unit =
        { onDismiss, content -> SwipeLayoutLambda.SwipeLayout(onDismiss, content) }

    /**
     * Draws nothing, and SwipeLayout uses it as the swipe background, so the area behind dragged
     * content stays empty.
     */
    val stackedContent: @Composable RowScope.() -> Unit = {}

    val scaffoldContent: @Composable (SnackbarData) -> Unit = { ShowSnackbar(it) }
}
