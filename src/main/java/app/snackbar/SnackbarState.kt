/*
 * Holds the pending snackbars in queue order and the callback that removes one after display.
 */
package app.snackbar

import app.ui.components.SnackbarModel

data class SnackbarState(
    val snackbars: List<SnackbarModel>,
    val onConsumed: (SnackbarModel) -> Unit
)
