/*
 * Renders ActionButtonContent, passing only an onClick that does nothing when clicked.
 */
package app.apollo.ui

import androidx.compose.runtime.Composable

object EmptyButtonPreview {
    @Composable
    fun render() {
        ActionButtonContent(
            onClick = { /* empty */ }
        )
    }
}
