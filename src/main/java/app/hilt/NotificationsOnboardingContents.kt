/*
 * Supplies the pieces of a notifications onboarding screen as Compose lambdas held in one object:
 * an icon, a centred message, upper-cased and plain button labels, and the title and body of a
 * rationale dialog. Callers invoke these values inside their own composition. permissionSurface
 * wraps permissionEffect, which hands PermissionDialog a fixed permission state. dialogSurface
 * wraps buttons, which connects PermissionRationaleDialog's three callbacks to private empty
 * functions.
 */
package app.hilt

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.resources.StringResources
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

@OptIn(ExperimentalPermissionsApi::class)
object NotificationsOnboardingContents {

    // Permission state that always reports the permission as granted.
    @OptIn(ExperimentalPermissionsApi::class)
    private class PostNotificationsPermission : PermissionState {

        /**
         * Same string as Android's manifest permission for posting notifications.
         */
        override val permission: String = "android.permission.POST_NOTIFICATIONS"
        override val status: PermissionStatus = PermissionStatus.Granted
        /**
         * Empty body, so a request made through this state shows nothing and status stays Granted.
         */
        override fun launchPermissionRequest() {}
    }

    /**
     * A null contentDescription leaves the 192dp square icon out of accessibility announcements.
     */
    val icon = @Composable {
        Icon(
            painter = painterResource(DrawableIds.ic_onboarding_notifications),
            contentDescription = null,
            modifier = Modifier.size(192.dp),
        )
    }

    val message = @Composable {
        Text(
            text = stringResource(StringResources.onboarding_notifications_message),
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Kotlin's uppercase() ignores the device locale, so a label "Turn on" renders as "TURN ON"
     * everywhere; the RowScope receiver lets these lambdas fill row-content slots such as a
     * Material Button's content.
     */
    val primaryButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.onboarding_notifications_button_text).uppercase())
    }

    val allowButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.onboarding_notifications_permission_rationale_dialog_allow_button_text))
    }
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.onboarding_notifications_permission_rationale_dialog_cancel_button_text))
    }

    val title = @Composable {
        Text(
            text = stringResource(StringResources.onboarding_notifications_permission_rationale_dialog_title),
        )
    }

    val text = @Composable {
        Text(
            text = stringResource(StringResources.onboarding_notifications_permission_rationale_dialog_text),
        )
    }

    val permissionEffect = @Composable {
        PermissionDialog(
            permissionState = PostNotificationsPermission()
        )
    }

    val permissionSurface = @Composable {
        Surface {
            permissionEffect()
        }
    }

    val buttons = @Composable {
        // All three references point to empty functions below, so allow, cancel and dismiss change
        // no state here.
        PermissionRationaleDialog(
            onAllowClick = ::onFirstClick,
            onCancelClick = ::onSecondClick,
            onDismissRequest = ::onThirdClick,
        )
    }

    val dialogSurface = @Composable {
        Surface {
            buttons()
        }
    }

    private fun onFirstClick() {}

    private fun onSecondClick() {}

    private fun onThirdClick() {}
}
