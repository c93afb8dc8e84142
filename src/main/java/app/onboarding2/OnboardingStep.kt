/*
 * Names the three onboarding stages in their declared order: welcome, sign-in, then notifications.
 */
package app.onboarding2

enum class OnboardingStep {
    WELCOME,
    SIGN_IN,
    NOTIFICATIONS
}
