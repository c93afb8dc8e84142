package onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.t_2
import app.onboarding.location.OnboardingLocationFragment
import app.onboarding.notifications.OnboardingNotificationsFragment
import app.onboarding4.OnboardingFragment
import hilt.fragment.OnboardingLoginFragment

class OnboardingPagerAdapter(fa: t_2) :
    x9.a_2(fa) {

    var pages: List<OnboardingStep> = mutableListOf()

    fun updatePages(pages: List<OnboardingStep>) {
        this.pages = pages
        // Runs after the swap so it sees the new list.
        l()
    }

    override fun g(): Int = pages.size

    override fun G(position: Int): Fragment {
        // position must be below pages.size, the count reported by g().
        val onboardingStep = pages[position]
        // No else branch: adding an OnboardingStep value fails to compile until it is mapped here.
        return when (onboardingStep) {
            OnboardingStep.Location -> OnboardingLocationFragment.newInstance()
            OnboardingStep.Complete -> OnboardingFragment.newInstance()
            OnboardingStep.Login -> OnboardingLoginFragment.newInstance()
            OnboardingStep.Notifications -> OnboardingNotificationsFragment.newInstance()
        }
    }

}
