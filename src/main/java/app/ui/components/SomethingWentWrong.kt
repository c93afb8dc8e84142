/*
 * Generic error snackbars: one with a retry action that stays until dismissed, and a short
 * message-only one.
 */
package app.ui.components

import androidx.compose.material.SnackbarDuration
import app.resources.StringResources

/**
 * Equality and hashing use only the action lambda, since it is the only constructor property.
 */
data class SomethingWentWrong(
    override val action: () -> Unit,
) : SnackbarModel.ActionSnackbarData(
                message = StringResources.error_something_went_wrong_msg,
                actionLabel = StringResources.retry_button_text,
                duration = SnackbarDuration.Indefinite,
            )

/**
 * The message alone, for errors that have nothing to retry.
 */
object SomethingWentWrongSnackbar : SnackbarModel.MessageSnackbarData(
    message = StringResources.error_something_went_wrong_msg,
    duration = SnackbarDuration.Short,
)
