/*
 * Supplies three profile labels (manage, log out, cancel) as composable lambdas. Each lambda
 * forwards to a private object that resolves a localized string resource and renders it as a
 * single Text.
 */
package app.settings2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringResources

/**
 * The lambdas are values, so callers can pass them straight into slot parameters such as a
 * dialog's title or a button's content.
 */
internal object ProfileComposables {
    val manageProfileLabel: @Composable () -> Unit = {
        ManageProfileLabel.renderLabel()
    }

    val logOutLabel: @Composable () -> Unit = {
        LogOutLabel.renderLabel()
    }

    val cancelProfileLabel: @Composable () -> Unit = {
        CancelProfileLabel.renderLabel()
    }

    private object ManageProfileLabel {
        @Composable
        fun renderLabel() {
            val manageProfileLabel = stringResource(StringResources.profile_manage)
            Text(manageProfileLabel)
        }
    }

    private object LogOutLabel {
        @Composable
        fun renderLabel() {
            val logOutLabel = stringResource(StringResources.profile_log_out)
            Text(logOutLabel)
        }
    }

    private object CancelProfileLabel {
        @Composable
        fun renderLabel() {
            val cancelProfileLabel = stringResource(StringResources.profile_cancel)
            Text(cancelProfileLabel)
        }
    }
}
