/*
 * A ViewPager2 adapter that builds one fragment per OnboardingStep in pages. updatePages swaps the
 * list and refreshes the pager, while stable ids per step type let the adapter keep or drop
 * existing fragments.
 */
package onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.onboarding.location.OnboardingLocationFragment
import app.onboarding5.OnboardingFragment as OnboardingNotificationsFragment
import app.onboarding4.OnboardingFragment
import hilt.fragment.OnboardingLoginFragment

class OnboardingPagerAdapter(fa: FragmentActivity) :
    FragmentStateAdapter(fa) {

    /**
     * Starts empty, so the pager shows nothing until updatePages is called.
     */
    var pages: List<OnboardingStep> = mutableListOf()

    fun updatePages(pages: List<OnboardingStep>) {
        this.pages = pages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pages.size

    /**
     * Ids come from the step type, not the position, so a step keeps its fragment when it moves
     * within the list.
     */
    override fun getItemId(position: Int): Long = itemIdOf(pages[position])

    /**
     * Removed steps report false here, and the adapter then discards their fragments.
     */
    override fun containsItem(itemId: Long): Boolean = pages.any { itemIdOf(it) == itemId }

    /**
     * Each step type maps to a fixed id from 0 to 3.
     */
    private fun itemIdOf(step: OnboardingStep): Long = when (step) {
        OnboardingStep.Location -> 0L
        OnboardingStep.Complete -> 1L
        OnboardingStep.Login -> 2L
        OnboardingStep.Notifications -> 3L
    }

    override fun createFragment(position: Int): Fragment {
        // position must be below pages.size, the count reported by getItemCount().
        val onboardingStep = pages[position]
        return when (onboardingStep) {
            OnboardingStep.Location -> OnboardingLocationFragment.createFragment()
            OnboardingStep.Complete -> OnboardingFragment.newInstance()
            OnboardingStep.Login -> OnboardingLoginFragment.create()
            OnboardingStep.Notifications -> OnboardingNotificationsFragment.newInstance()
        }
    }

}
