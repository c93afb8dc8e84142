/*
 * Shows an onboarding screen that asks the user to allow notifications, with a heading, a
 * subheading, an illustration and two buttons. NotificationsOnboardingPage wraps the layout in a
 * themed surface and a permission requester that supplies the permission state. Tapping the allow
 * button records a saveable flag and launches the system request. An effect then calls
 * onGrantPermission once that flag is set and the status reads Granted. The other button passes
 * control straight to onMaybeLaterClick, and the two private buttons differ only in color role and
 * label.
 */
package app.notifications.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.apollo.layout.ButtonStack
import app.apollo.ui.Button
import app.notifications.permission.NotificationsPermissionRequester
import app.R
import ui.ResponsiveBox
import app.theme2.LightColors.chooseScheme
import app.theme2.contentSurface
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus

@Composable
private fun PrimaryButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        onClick = onClick,
        modifier = modifier.requiredWidth(276.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = contentColorFor(MaterialTheme.colorScheme.primary)
        )
    ) {
        Text(stringResource(R.string.allow))
    }
}

@Composable
private fun SecondaryButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        onClick = onClick,
        modifier = modifier.requiredWidth(276.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.secondary,
            contentColor = contentColorFor(MaterialTheme.colorScheme.secondary)
        )
    ) {
        Text(stringResource(R.string.maybe_later))
    }
}

@Composable
internal fun NotificationsContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.notifications_heading),
            modifier = Modifier.semantics { heading() },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.displayMedium
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.notifications_subheading),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodyMedium
        )

        // This weight and the one below split leftover height 1:2, so with 300dp free the image
        // gets 100dp above it and 200dp below, sitting in the upper third.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_onboarding_notification),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Spacer(Modifier.weight(2f))
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationsOnboardingPage(
    onMaybeLaterClick: () -> Unit,
    onGrantPermission: () -> Unit,
    modifier: Modifier = Modifier,
) {
    contentSurface(chooseScheme()) {
        NotificationsPermissionRequester { permissionState ->
            var hasClickedAllow by rememberSaveable { mutableStateOf(false) }
            // The effect keeps calling the newest callback without restarting when the caller
            // passes a new lambda.
            val currentOnGrantPermission by rememberUpdatedState(onGrantPermission)
            // Only move on when the permission was granted after the user tapped allow on this page
            LaunchedEffect(permissionState.status, hasClickedAllow) {
                if (hasClickedAllow && permissionState.status == PermissionStatus.Granted) {
                    currentOnGrantPermission()
                }
            }

            ResponsiveBox(
                modifier = modifier
            ) {
                    NotificationsContent()
                    ButtonStack {
                        PrimaryButton(
                            onClick = {
                                hasClickedAllow = true
                                permissionState.launchPermissionRequest()
                            }
                        )
                        Spacer(Modifier.size(24.dp))
                        SecondaryButton(
                            onClick = onMaybeLaterClick
                        )
                    }
            }
        }
    }
}
