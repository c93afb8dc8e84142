/*
 * Lists the onboarding stages in declared order, ending with Complete.
 */
package onboarding

enum class OnboardingStep {
    Login,
    Location,
    Notifications,
    Complete
}
