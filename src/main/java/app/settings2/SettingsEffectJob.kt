/*
 * Shows the UnableToLinkSettingsItem message through the given scaffold's snackbar host, passing
 * the context to the showSnackbar extension.
 */
package app.settings2

import android.content.Context
import androidx.compose.material.ScaffoldState
import app.ui.components.showSnackbar

internal suspend fun settingsEffectJob(scaffoldState: ScaffoldState, context: Context) {
    val snackbarHostState = scaffoldState.snackbarHostState
    snackbarHostState.showSnackbar(context, UnableToLinkSettingsItem)
}
