/*
 * Shows a dialog with the notifications title and a back button whose click calls onBackPressed.
 */
package rf

import androidx.compose.runtime.Composable
import app.ui.components.BackButton
import app.ui.components.dialog

@Composable
fun BackPressedScreen(
    onBackPressed: () -> Unit
) {
    dialog(
        title = SettingsComposables.notificationsLambda,
        text = { BackButton(onClick = onBackPressed) }
    )
}
