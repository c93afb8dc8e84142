/*
 * Shows the notifications onboarding page with handlers that do nothing, for previews.
 */
package app.notifications.ui

import androidx.compose.runtime.Composable

object EmptyActionsPreview {

    @Composable
    fun content() {
        NotificationsOnboardingPage(
            onGrantPermission = { },
            onMaybeLaterClick = { },
        )
    }

}
