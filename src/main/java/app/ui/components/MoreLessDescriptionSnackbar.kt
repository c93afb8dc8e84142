/*
 * Message-only snackbar reusing the more_less undo description, with no action and a long
 * duration.
 */
package app.ui.components

import androidx.compose.material.SnackbarDuration
import app.resources.StringResources

object MoreLessDescriptionSnackbar : SnackbarModel.MessageSnackbarData(
    message = StringResources.more_less_undo_description,
    duration = SnackbarDuration.Long,
)
