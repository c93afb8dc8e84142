/*
 * Renders the label of the notifications later button as text in the theme's large label style,
 * for use inside a button's row content.
 */
package app.notifications.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.onboarding2.StringRes

object LaterButtonContent {

    @Composable
    fun content(
        buttonScope: RowScope,
    ) {
        Text(
            text = stringResource(StringRes.notifications_later_button),
            style = MaterialTheme.typography.labelLarge
        )
    }

}
