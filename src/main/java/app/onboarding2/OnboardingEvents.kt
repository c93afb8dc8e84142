/*
 * Declares the onboarding analytics hooks: page views, page changes, button taps and enabling
 * analytics.
 */
package app.onboarding2

interface OnboardingEvents {
    fun trackPageView(page: OnboardingStep)
    fun trackSignInLoginTap()
    fun trackCreateAccountTap()
    fun trackSkipTap()
    fun onPageChanged(page: OnboardingStep)
    fun trackNotificationsMaybeLaterTap()
    fun enableAnalytics()
}
