/*
 * Provides the two dialogs for the notification onboarding screen, both filled from
 * NotificationsOnboardingContents. PermissionDialog shows an icon, a message and one button that
 * starts the system request through the given PermissionState. PermissionRationaleDialog is an
 * alert that only forwards its button taps to callbacks, leaving its visibility and the request to
 * the caller.
 */
package app.hilt

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.resources.R
import app.ui.components.StatusMessage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import onboarding.OnboardingButton
import onboarding.IconTextContentLayout

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionDialog(
    permissionState: PermissionState,
    modifier: Modifier = Modifier,
) {

    // The button goes in the layout's content slot, with bottom padding from a dimension resource.
    // The request's result arrives through the callback the PermissionState was created with, not
    // here.
    IconTextContentLayout(
        icon = NotificationsOnboardingContents.icon,
        text = NotificationsOnboardingContents.message,
        modifier = modifier,
        content = {
            OnboardingButton(
                onClick = { permissionState.launchPermissionRequest() },
                text = NotificationsOnboardingContents.primaryButton,
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.onboarding_margin_bottom)),
            )
        },
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionRationaleDialog(
    onDismissRequest: () -> Unit,
    onAllowClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // Tapping outside or pressing back calls onDismissRequest, and the dialog keeps no state of
    // its own.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            StatusMessage(onClick = onAllowClick, content = NotificationsOnboardingContents.allowButton)
        },
        dismissButton = {
            StatusMessage(onClick = onCancelClick, content = NotificationsOnboardingContents.cancelButton)
        },
        title = NotificationsOnboardingContents.title,
        text = NotificationsOnboardingContents.text
    )
}
