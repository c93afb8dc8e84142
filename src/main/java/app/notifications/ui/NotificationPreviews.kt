/*
 * Holds composable lambdas that forward to the notification preview objects. The two button
 * lambdas run with a RowScope receiver and pass that receiver on as the buttonScope argument.
 */
package app.notifications.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object NotificationPreviews {

    val previewContent: @Composable () -> Unit = {
        PreviewContent.content()
    }

    val allowButtonContent: @Composable RowScope.() -> Unit = {
        AllowButtonContent.content(
            buttonScope = this,
        )
    }

    val laterButtonContent: @Composable RowScope.() -> Unit = {
        LaterButtonContent.content(
            buttonScope = this,
        )
    }

    val emptyActionsContent: @Composable () -> Unit = {
        EmptyActionsPreview.content()
    }

}
