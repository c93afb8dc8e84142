/*
 * Implements OnboardingEvents by sending onboarding screen views and button taps to the shared
 * Analytics event tracker. Each OnboardingStep maps to a fixed ScreenEvent with its own name,
 * title, URI, screen type and contentId. Every tap is sent as a module end event with a TAP
 * action, an interact event and the button category, and taps differ only in their label.
 * onPageChanged sends nothing. enableAnalytics reports a push opt-out with the unstructured event
 * flag set.
 */
package app.onboarding2

import analytics.events.ContentActionEvent
import analytics.events.ScreenEvent
import analytics2.ContentSource
import analytics2.ContentType
import analytics2.ModuleType
import analytics2.RenderContextData
import analytics2.UserAction
import app.analytics3.AnalyticsEvent
import app.tracking2.Analytics

class OnboardingEventTracker : OnboardingEvents {

    /**
     * Each step has its own branch, so a new OnboardingStep needs its own ScreenEvent here. Group,
     * contentType, contentSource and generator are the same in every branch.
     */
    override fun trackPageView(page: OnboardingStep) {
        val tracker = Analytics.eventTracker
        when (page) {
            OnboardingStep.WELCOME -> tracker.trackScreenView(
                ScreenEvent(
                    name = "onboarding-welcome",
                    title = "Onboarding Welcome",
                    group = "Onboarding",
                    uri = "app://screen/onboarding/welcome",
                    screenType = "Onboarding Welcome",
                    screenDetails = null,
                    renderContext = RenderContextData(
                        contentId = "onboardingWelcome",
                        contentType = "app",
                        contentSource = "screen",
                        generator = "news-app-android",
                    ),
                ),
            )
            OnboardingStep.SIGN_IN -> tracker.trackScreenView(
                ScreenEvent(
                    name = "onboarding-signin",
                    title = "Onboarding Sign In",
                    group = "Onboarding",
                    uri = "app://screen/onboarding/signin",
                    screenType = "Onboarding Sign In",
                    screenDetails = null,
                    renderContext = RenderContextData(
                        contentId = "onboardingSignIn",
                        contentType = "app",
                        contentSource = "screen",
                        generator = "news-app-android",
                    ),
                ),
            )
            OnboardingStep.NOTIFICATIONS -> tracker.trackScreenView(
                ScreenEvent(
                    name = "onboarding-notifications",
                    title = "Onboarding Notifications",
                    group = "Onboarding",
                    uri = "app://screen/onboarding/notifications",
                    screenType = "Onboarding Notifications",
                    screenDetails = null,
                    renderContext = RenderContextData(
                        contentId = "onboardingNotifications",
                        contentType = "app",
                        contentSource = "screen",
                        generator = "news-app-android",
                    ),
                ),
            )
        }
    }

    /**
     * Only the label separates this event from the other onboarding taps, so analytics can tell
     * the buttons apart by label alone.
     */
    override fun trackSignInLoginTap() {
        Analytics.eventTracker.trackModuleEnd(
            ContentActionEvent(
                module = ModuleType.OTHER,
                action = UserAction.TAP,
                label = "onboarding-signin-login",
                property = ContentSource.APP.value,
                value = 0.0,
                localEvent = AnalyticsEvent.INTERACT,
                localCategory = ContentType.BUTTON.value,
            ),
        )
    }

    /**
     * Same event shape as the login tap, but with the create-account label.
     */
    override fun trackCreateAccountTap() {
        Analytics.eventTracker.trackModuleEnd(
            ContentActionEvent(
                module = ModuleType.OTHER,
                action = UserAction.TAP,
                label = "onboarding-signin-createaccount",
                property = ContentSource.APP.value,
                value = 0.0,
                localEvent = AnalyticsEvent.INTERACT,
                localCategory = ContentType.BUTTON.value,
            ),
        )
    }

    /**
     * Same event shape as the other taps, but with the skip label.
     */
    override fun trackSkipTap() {
        Analytics.eventTracker.trackModuleEnd(
            ContentActionEvent(
                module = ModuleType.OTHER,
                action = UserAction.TAP,
                label = "onboarding-skip",
                property = ContentSource.APP.value,
                value = 0.0,
                localEvent = AnalyticsEvent.INTERACT,
                localCategory = ContentType.BUTTON.value,
            ),
        )
    }

    override fun onPageChanged(page: OnboardingStep) {
        // Page changes are not tracked.
    }

    /**
     * Same event shape as the other taps, but with the notifications maybe-later label.
     */
    override fun trackNotificationsMaybeLaterTap() {
        Analytics.eventTracker.trackModuleEnd(
            ContentActionEvent(
                module = ModuleType.OTHER,
                action = UserAction.TAP,
                label = "onboarding-notifications-maybelater",
                property = ContentSource.APP.value,
                value = 0.0,
                localEvent = AnalyticsEvent.INTERACT,
                localCategory = ContentType.BUTTON.value,
            ),
        )
    }

    /**
     * Sends a push opt-out event with enableUnstructuredEvent set to true; no tap or screen view
     * is recorded.
     */
    override fun enableAnalytics() {
        Analytics.eventTracker.trackPushOptOut(enableUnstructuredEvent = true)
    }
}
