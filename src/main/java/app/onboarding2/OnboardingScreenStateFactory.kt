/*
 * Builds an OnboardingScreenState with fixed values taken from the arguments and actions that do
 * nothing, so no sign-in, storage or notification work takes place.
 */
package app.onboarding2

import android.app.Activity

fun create(
    userName: String? = null,
    skipSignIn: Boolean = false,
    skipNotifications: Boolean = false,
): OnboardingScreenState {
    return object : OnboardingScreenState {
        override val pageListener: OnboardingEvents = emptyListener
        /**
         * Any non-null userName counts as signed in and is also used as the screen title.
         */
        override val isSignedIn: Boolean = userName != null
        override val screenTitle: String? = userName
        override val isSettingsAvailable: Boolean = skipSignIn
        override val isNotificationsEnabled: Boolean = skipNotifications

        override fun attachActivity(activity: Activity) {}

        override fun detachActivity(activity: Activity) {}

        override fun finishOnboarding() {}

        override suspend fun awaitDismiss() {}
    }
}
