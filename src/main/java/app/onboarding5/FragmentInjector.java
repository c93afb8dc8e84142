/*
 * Target that the generated fragment component is cast to, which injects OnboardingFragment.
 */
package app.onboarding5;

public interface FragmentInjector {
    void inject(OnboardingFragment onboardingFragment);
}
