/*
 * Action snackbar announcing updated content with a refresh label; it stays until dismissed, and
 * the caller supplies the action.
 */
package app.ui.components

import androidx.compose.material.SnackbarDuration
import app.resources.StringResources

data class UpdatedContentAvailable(
    override val action: () -> Unit,
) : SnackbarModel.ActionSnackbarData(
                message = StringResources.mesg_updated_content,
                actionLabel = StringResources.refresh_button_text,
                duration = SnackbarDuration.Indefinite,
            )
