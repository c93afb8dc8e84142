package app.snackbar

import au.net.rentatia.apollo.compose.components.Snackbar

/**
 * Holds a queue, oldest first; onConsumed drops a snackbar once shown.
 */
data class SnackbarState(
    val snackbars: List<Snackbar>,
    val onConsumed: (Snackbar) -> Unit
)
