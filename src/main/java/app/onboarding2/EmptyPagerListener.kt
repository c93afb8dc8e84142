/*
 * A no-op OnboardingEvents where every callback returns Unit, for callers that need a listener
 * without tracking anything.
 */
package app.onboarding2

private val EMPTY_LISTENER = object : OnboardingEvents {
    override fun trackPageView(page: OnboardingStep) = Unit
    override fun trackSignInLoginTap() = Unit
    override fun trackCreateAccountTap() = Unit
    override fun trackSkipTap() = Unit
    override fun onPageChanged(page: OnboardingStep) = Unit
    override fun trackNotificationsMaybeLaterTap() = Unit
    override fun enableAnalytics() = Unit
}

/**
 * Hands back the same single instance on every read.
 */
val emptyListener: OnboardingEvents get() = EMPTY_LISTENER
