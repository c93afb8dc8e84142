package app.snackbar

import app.ui.components.SnackbarModel as Snackbar

/**
 * Holds a queue, oldest first; onConsumed drops a snackbar once shown.
 */
data class SnackbarState(
    val snackbars: List<Snackbar>,
    val onConsumed: (Snackbar) -> Unit
)
