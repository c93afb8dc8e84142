/*
 * State and actions the onboarding screen reads: the sign-in and notification flags choose the
 * visible pages, and pageListener plus finishOnboarding handle taps.
 */
package app.onboarding2

import android.app.Activity

interface OnboardingScreenState {
    val screenTitle: String?
    val isSettingsAvailable: Boolean
    val isNotificationsEnabled: Boolean
    val isSignedIn: Boolean
    val pageListener: OnboardingEvents
    fun attachActivity(activity: Activity)
    fun detachActivity(activity: Activity)
    fun finishOnboarding()
    suspend fun awaitDismiss()
}
