package app.hilt

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics

/**
 * Holds no state. It turns permission-screen events into tracker calls.
 */
class OnboardingViewModel(private val analyticsController: AnalyticsTracker) : ViewModel() {
    /**
     * Called on each resume, so one visit can log several views.
     */
    fun trackNotificationPermissionViewed() {
        analyticsController.trackScreen(
            ScreenAnalytics(
                appScreen = "onboardingNotification",
                flow = "Onboarding2",
                screenName = "Onboarding_Notification_Permission",
                screenTitle = "Onboarding Notification Permission",
                screenUrl = "app://screen/onboarding_notification_permission"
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
