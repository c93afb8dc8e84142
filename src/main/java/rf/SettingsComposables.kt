/*
 * Exposes composable lambdas for settings screens. backPressedLambda renders BackPressedScreen
 * with a back action that does nothing. notificationsLambda renders the notifications settings
 * string, and BackPressedScreen uses it as its dialog title.
 */
package rf

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringResources

object SettingsComposables {
    val backPressedLambda: @Composable () -> Unit = { BackPressedComposable.render() }
    val notificationsLambda: @Composable () -> Unit = { NotificationsTitleComposable.render() }

    private object BackPressedComposable {
        @Composable
        fun render() {
            BackPressedScreen { noOpAction() }
        }
    }

    private object NotificationsTitleComposable {
        @Composable
        fun render() {
            Text(text = stringResource(StringResources.settings_notifications))
        }
    }

    /**
     * Used as the back action, so clicking the back button has no effect.
     */
    private fun noOpAction(): Unit {}
}
