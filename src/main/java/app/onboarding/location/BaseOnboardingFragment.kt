package app.onboarding.location

import app.onboarding4.BaseFragment

/**
 * Base of the onboarding pages: a Hilt fragment whose view-models come from the fragment component.
 */
abstract class BaseOnboardingFragment : BaseFragment()
