package app.settings2

import app.ui.components.SnackbarModel
import r0.l2_2
import app.resources.StringResources

/**
 * One shared message shown with the short duration.
 */
object UnableToLinkSettingsItem :
    SnackbarModel.MessageSnackbarData(
        StringResources.mesg_unable_to_link_to_settings,
        duration = l2_2.Short,
    )
