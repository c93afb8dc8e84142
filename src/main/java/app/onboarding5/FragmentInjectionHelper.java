/*
 * Stores the injected AnalyticsTracker in the onboarding fragment's onboardingViewModel field.
 */
package app.onboarding5;

import app.analytics.AnalyticsTracker;

public final class FragmentInjectionHelper {
    public static void setFragmentHost(OnboardingFragment onboardingFragment, AnalyticsTracker onboardingViewModel) {
        onboardingFragment.onboardingViewModel = onboardingViewModel;
    }
}
