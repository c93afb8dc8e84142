/*
 * Runs the onboarding step that asks for the notification permission. One permission state for
 * POST_NOTIFICATIONS drives both the main prompt and a rationale dialog. The user's answer goes to
 * the view model for analytics and, on a grant, to the caller's onPermissionGranted. A screen view
 * is logged each time the screen resumes.
 */
package app.hilt

import android.Manifest
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import theme2.ThemeContent

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun OnboardingEnableNotificationsContent(
    onPermissionGranted: () -> Unit,
    viewModel: OnboardingViewModel = viewModel(),
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(lifecycle) {
        // repeatOnLifecycle restarts this block every time the lifecycle re-enters RESUMED, so
        // each return to the foreground logs another view.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.trackNotificationPermissionViewed()
        }
    }

    // The callback receives the answer to a launched request; only a grant calls
    // onPermissionGranted, while a denial just records the event.
    val permissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) { isGranted ->
        if (isGranted) {
            viewModel.onNotificationsAllowed()
            onPermissionGranted()
        } else {
            viewModel.onNotificationsDenied()
        }
    }
    // rememberSaveable keeps the dialog's visibility across configuration changes.
    var showRationaleDialog by rememberSaveable { mutableStateOf(false) }
    // Show the rationale dialog whenever the system asks for one
    LaunchedEffect(permissionState.status) {
        // Re-run on every status change, so the dialog hides again once shouldShowRationale turns
        // false, for example after a grant.
        showRationaleDialog = permissionState.status.shouldShowRationale
    }
    if (showRationaleDialog) {
        PermissionRationaleDialog(
            onDismissRequest = { showRationaleDialog = false },
            onAllowClick = { permissionState.launchPermissionRequest() },
            onCancelClick = { showRationaleDialog = false }
        )
    }
    ThemeContent.ThemedPreview {
        Surface {
            PermissionDialog(
                permissionState = permissionState
            )
        }
    }
}
