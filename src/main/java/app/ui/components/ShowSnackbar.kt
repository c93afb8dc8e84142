package app.ui.components

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult

/**
 * Shows one queued snackbar on the host and suspends until it is dismissed; the action of an
 * action snackbar runs only when the user taps it.
 */
suspend fun showSnackbar(snackbarHostState: SnackbarHostState, context: Context, snackbar: SnackbarModel) {
    when (snackbar) {
        is SnackbarModel.ActionSnackbarData -> {
            val result = snackbarHostState.showSnackbar(
                message = context.getString(snackbar.message, *snackbar.messageArgs),
                actionLabel = context.getString(snackbar.actionLabel),
                duration = snackbar.duration,
            )
            if (result == SnackbarResult.ActionPerformed) snackbar.action()
        }
        is SnackbarModel.MessageSnackbarData -> snackbarHostState.showSnackbar(
            message = context.getString(snackbar.message, *snackbar.messageArgs),
            duration = snackbar.duration,
        )
    }
}

/**
 * The same, called on the host.
 */
@JvmName("showSnackbarOnHost")
suspend fun SnackbarHostState.showSnackbar(context: Context, snackbar: SnackbarModel) =
    showSnackbar(this, context, snackbar)
