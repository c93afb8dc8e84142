/*
 * Composables that show one snackbar per bottom-sheet result, launched from a LaunchedEffect keyed
 * on the host state and the result.
 */
package nordadex

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.ui.components.MoreLessDescriptionSnackbar
import app.ui.components.MoreLessConfirmationUndo
import app.ui.components.showSnackbar

@Composable
fun NordaDexMessageSnackbarHandler(
    snackbarHostState: SnackbarHostState,
    message: BottomSheetResult.Message,
    duration: SnackbarDuration = SnackbarDuration.Short,
) {
    // The uuid is part of data-class equality, so a new result with identical text still restarts
    // the effect and shows again.
    LaunchedEffect(snackbarHostState, message) {
        snackbarHostState.showSnackbar(message.text, duration = duration)
    }
}

@Composable
fun NordaDexMoreLessSnackbarHandler(
    snackbarHostState: SnackbarHostState,
    moreLessSelection: BottomSheetResult.MoreLessSelection,
    onAction: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    LaunchedEffect(snackbarHostState, moreLessSelection) {
        // With an onAction callback, the undo confirmation snackbar is built from it; with null,
        // the description snackbar is shown.
        val snackbar = onAction?.let(::MoreLessConfirmationUndo)
            ?: MoreLessDescriptionSnackbar
        snackbarHostState.showSnackbar(context, snackbar)
    }
}
