/*
 * Shows queued snackbars one at a time: only the head of the list is displayed, and once it has
 * been shown it is reported as consumed so the next can appear.
 */
package app.snackbar

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.ui.components.showSnackbar

@Composable
fun handleSnackbars(
    snackbarState: SnackbarState,
    snackbarHostState: SnackbarHostState,
    context: Context = LocalContext.current
) {
    val latestSnackbar = snackbarState.snackbars.firstOrNull()

    latestSnackbar?.let { snackbar ->
        LaunchedEffect(snackbarHostState, context, snackbar) {
            showSnackbar(snackbarHostState, context, snackbar)
            snackbarState.onConsumed(snackbar)
        }
    }
}
