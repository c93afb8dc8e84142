/*
 * Single hook through which HiltBaseFragment's generated component injects an
 * OnboardingLoginFragment.
 */
package hilt.fragment;

public interface FragmentInjector {
    void injectOnboardingLoginFragment(OnboardingLoginFragment onboardingLoginFragment);
}
