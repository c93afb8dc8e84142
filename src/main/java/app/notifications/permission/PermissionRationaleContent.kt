package app.notifications.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * 通知権限の説明ダイアログの表示内容
 */
object PermissionRationaleContent {
    /**
     * 許可リクエスト確定ボタンのラベル
     */
    val allowButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResourceIds.notifications_permission_rationale_dialog_allow_button_text))
    }

    /**
     * 許可リクエスト中止ボタンのラベル
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResourceIds.notifications_permission_rationale_dialog_cancel_button_text))
    }

    /**
     * ダイアログのタイトル
     */
    val titleContent: @Composable () -> Unit = {
        Text(stringResource(StringResourceIds.notifications_permission_rationale_dialog_title))
    }

    /**
     * ダイアログの本文
     */
    val textContent: @Composable () -> Unit = {
        Text(stringResource(StringResourceIds.notifications_permission_rationale_dialog_text))
    }
}
