/*
 * Action snackbar pairing the more_less undo description with the undo_remove_saved_button label,
 * shown for a long duration; the caller supplies the action.
 */
package app.ui.components

import androidx.compose.material.SnackbarDuration
import app.resources.StringResources

data class MoreLessConfirmationUndo(
    override val action: () -> Unit,
) : SnackbarModel.ActionSnackbarData(
                message = StringResources.more_less_undo_description,
                actionLabel = StringResources.undo_remove_saved_button,
                duration = SnackbarDuration.Long,
            )
