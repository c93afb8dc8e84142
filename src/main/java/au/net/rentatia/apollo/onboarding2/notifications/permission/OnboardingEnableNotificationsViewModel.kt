/*
 * Turns the three choices on the notification permission onboarding screen into analytics calls:
 * skip and deny use dedicated tracker methods, while enable logs a named event.
 */
package au.net.rentatia.apollo.onboarding2.notifications.permission

import analytics.AnalyticsController
import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel

class OnboardingEnableNotificationsViewModel(val analyticsController: AnalyticsController)
    : ViewModel() {

    fun onSkipClicked() {
        analyticsController.trackSkip()
    }

    fun onDenyClicked() {
        analyticsController.trackDeny()
    }

    fun onEnableClicked() {
        analyticsController.trackEvent(AnalyticsEvent.ONBOARDING_NOTIFICATION_PERMISSION)
    }
}
