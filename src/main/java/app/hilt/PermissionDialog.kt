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
import onboarding.OnboardingLayout

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionDialog(
    permissionState: PermissionState,
    modifier: Modifier = Modifier,
) {

    OnboardingLayout.IconTextContentLayout(
        icon = { Icon(NotificationsOnboardingContents.create().icon, contentDescription = null) },
        message = { Text(NotificationsOnboardingContents.create().message) },
        modifier = modifier,
        content = {
            OnboardingButton(
                onClick = { permissionState.launchPermissionRequest() },
                text = { Text(NotificationsOnboardingContents.create().primaryButton) },
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.onboarding_margin_bottom)),
            )
        },
    )
}

/**
 * Visibility is owned by the caller. Dismiss and cancel must clear its flag, and allow only
 * launches the request.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionRationaleDialog(
    onDismissRequest: () -> Unit,
    onAllowClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // Back or an outside tap calls onDismissRequest. If the caller ignores it, the dialog stays
    // shown.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            StatusMessage(onClick = onAllowClick) {
                Text(NotificationsOnboardingContents.create().allowButton)
            }
        },
        dismissButton = {
            StatusMessage(onClick = onCancelClick) {
                Text(NotificationsOnboardingContents.create().cancelButton)
            }
        },
        title = { Text(NotificationsOnboardingContents.create().rationaleTitle) },
        text = { Text(NotificationsOnboardingContents.create().rationaleMessage) }
    )
}
