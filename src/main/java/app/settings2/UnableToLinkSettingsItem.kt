/*
 * Fixed snackbar data that pairs the unable-to-link-to-settings message resource with a short
 * display duration.
 */
package app.settings2

import app.ui.components.SnackbarModel
import androidx.compose.material.SnackbarDuration
import app.resources.StringResources

object UnableToLinkSettingsItem :
    SnackbarModel.MessageSnackbarData(
        StringResources.mesg_unable_to_link_to_settings,
        duration = SnackbarDuration.Short,
    )
