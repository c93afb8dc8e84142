/*
 * Wraps notification-permission UI: a saved Boolean state mirrors whether the system says a
 * rationale should be shown, and a rationale dialog is drawn while it is true. The caller's
 * content is always drawn with the same permission state. The dialog's allow button launches the
 * system permission request. Dismissing or cancelling only clears the Boolean.
 */
package app.notifications.permission

import android.Manifest
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import app.apollo.ui.ApolloTextButton

/**
 * 通知の許可リクエストを扱う
 * @param permissionState 通知の許可状態
 * @param content 実際に描画されるコンテンツ
 */
@ExperimentalPermissionsApi
@Composable
internal fun NotificationsPermissionRequester(
    permissionState: PermissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS),
    content: @Composable (PermissionState) -> Unit,
) {
    val showRationaleDialog = rememberSaveable { createRationaleState() }

    // Keyed on the status, so the flag is copied again only when the status changes; after a
    // cancel it stays false until then.
    LaunchedEffect(permissionState.status) {
        // 権限の状態が変わるたびに説明ダイアログの表示要否を更新する
        showRationaleDialog.updateRationaleShown(shouldShowRationale = permissionState.status.shouldShowRationale)
    }

    // The dialog is drawn alongside the content, not in place of it.
    if (showRationaleDialog.isRationaleShown) {
        PermissionRationaleDialog(
            onDismissRequest = showRationaleDialog::onRationaleDismissed,
            onAllowClick = { permissionState.launchPermissionRequest() }, // androidの権限リクエストダイアログを表示する
            onCancelClick = showRationaleDialog::onRationaleCancelled,
        )
    }

    content(permissionState)
}

/**
 * 許可リクエストのステートを作成
 */
private fun createRationaleState(): MutableState<Boolean> = mutableStateOf(false)

/**
 * 許可リクエストが表示されているかどうか
 */
private val MutableState<Boolean>.isRationaleShown: Boolean
    get() = value

/**
 * 許可リクエストのUIが閉じられた時処理
 */
private fun MutableState<Boolean>.onRationaleDismissed() {
    // Dismissing does not record a denial; it only hides the dialog.
    value = false
}

/**
 * 許可リクエストが中止された際の処理
 */
private fun MutableState<Boolean>.onRationaleCancelled() {
    // Same effect as dismissal, so cancel and outside-tap behave alike.
    value = false
}

/**
 * 許可リクエストの表示状態を更新
 */
private fun MutableState<Boolean>.updateRationaleShown(shouldShowRationale: Boolean) {
    // Example: a status whose shouldShowRationale is true sets the value to true and shows the
    // dialog; a later status with it false hides the dialog.
    value = shouldShowRationale
}

/**
 * 通知許可の説明ダイアログを表示する
 */
@Composable
private fun PermissionRationaleDialog(
    onDismissRequest: () -> Unit,
    onAllowClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // The allow button fills the confirm slot and cancel fills the dismiss slot. All labels and
    // text come from PermissionRationaleContent.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            ApolloTextButton(onClick = onAllowClick, content = PermissionRationaleContent.allowButtonContent)
        },
        dismissButton = {
            ApolloTextButton(onClick = onCancelClick, content = PermissionRationaleContent.cancelButtonContent)
        },
        title = PermissionRationaleContent.titleContent,
        text = PermissionRationaleContent.textContent
    )
}
