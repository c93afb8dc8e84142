/*
 * Shows the onboarding completion page and then moves the user to the home screen. The title and
 * image depend on whether the activity-scoped onboarding view model reports the flow as skipped.
 * The continue button asks the fragment-scoped view model to complete onboarding. Its finish event
 * then starts HomeScreenActivity and finishes the current activity.
 */
package app.onboarding4

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.OnboardingCompleteBinding
import app.renrifen.observeEvent
import app.resources.DrawableIds
import app.resources.StringResources
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import au.net.rentatia.apollo.onboarding2.OnBoardingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingFragment : BaseFragment() {

    companion object {
        fun newInstance(): OnboardingFragment {
            return OnboardingFragment()
        }
    }

    private val onboardingViewModel: OnboardingViewModel by viewModels()
    /**
     * Shared with the host activity, so isSkipped reflects choices made on earlier onboarding
     * pages.
     */
    private val onboardingV2ViewModel: OnBoardingViewModel by activityViewModels()

    private var binding: OnboardingCompleteBinding? = null

    private fun openHomeScreen(it: Unit) {
        val activity = requireActivity()
        // The home screen is started before the current activity is finished, so pressing back
        // from it does not return to onboarding.
        startActivity(Intent(requireContext(), HomeScreenActivity::class.java))
        activity.finish()
    }

    private fun onContinueClick(view: View) {
        onboardingViewModel.completeOnboarding()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = OnboardingCompleteBinding.inflate(inflater, container, false)
        // Tying the binding to the view lifecycle matches its teardown in onDestroyView rather
        // than the longer fragment lifetime.
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // survives; the binding?. access below tolerates the null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event posted by completeOnboarding arrives here and triggers the switch to the home
        // screen.
        onboardingViewModel.finishEvent.observeEvent(viewLifecycleOwner) {
            openHomeScreen(it)
        }

        binding?.apply {
            if (onboardingV2ViewModel.isSkipped) {
                titleText.text = getString(StringResources.onboarding_complete_skip_title)
                avatarImage.setImageResource(DrawableIds.ic_onboarding_incomplete)
            } else {
                titleText.text = getString(StringResources.onboarding_complete_title)
                avatarImage.setImageResource(DrawableIds.ic_onboarding_checkmark)
            }

            actionButton.setOnClickListener { onContinueClick(it) }
        }
    }
}
