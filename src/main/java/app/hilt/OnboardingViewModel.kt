/*
 * Reports onboarding notification events to the injected AnalyticsTracker. Each view sends a fixed
 * screen record, and the user's permission answer sends either an app-start or an app-background
 * call.
 */
package app.hilt

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics

class OnboardingViewModel(private val analyticsController: AnalyticsTracker) : ViewModel() {
    fun trackNotificationPermissionViewed() {
        // Every field is constant, so every call sends the same screen record.
        analyticsController.trackScreenView(
            ScreenAnalytics(
                screenName = "onboardingNotification",
                group = "Onboarding2",
                screenType = "Onboarding_Notification_Permission",
                description = "Onboarding Notification Permission",
                uri = "app://screen/onboarding_notification_permission"
            )
        )
    }

    fun onNotificationsAllowed() {
        analyticsController.trackAppStart()
    }

    fun onNotificationsDenied() {
        analyticsController.trackAppBackground()
    }

}
