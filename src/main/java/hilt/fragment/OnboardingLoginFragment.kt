/*
 * Shows the onboarding login step. It inflates a data-bound layout tied to a fragment-scoped
 * LoginViewModel and routes that view model's actions either to the activity-scoped
 * OnBoardingViewModel or back into login. Each resume calls checkLoginStatus, so state is
 * refreshed whenever the fragment returns to the foreground. Actions are observed with the view
 * lifecycle, so delivery stops when the view is destroyed.
 */
package hilt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.OnboardingInfoBinding
import app.resources.Layout
import au.net.rentatia.apollo.onboarding2.OnBoardingViewModel
import hilt.fragment.LoginViewModel.LoginAction

/**
 * This fragment shows the login step of the Onboarding flow
 */
class OnboardingLoginFragment : HiltBaseFragment() {

    /**
     * The binding is non-null only between onCreateView and onDestroyView.
     */
    private var binding: OnboardingInfoBinding? = null

    // KTX ViewModels
    private val onboardingViewModel: OnBoardingViewModel by activityViewModels()
    val loginViewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A binding that is still held is reused. Otherwise the layout is inflated with
        // attachToRoot false, because the fragment manager attaches the returned view.
        binding = if (null == binding) {
            DataBindingUtil.inflate(
                inflater,
                Layout.fragment_onboarding2_login,
                container,
                false
            )
        } else {
            binding
        }

        // Setting lifecycleOwner lets the layout's binding expressions observe the view model's
        // LiveData.
        binding?.let { binding ->
            binding.lifecycleOwner = this
            binding.viewModel = loginViewModel
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the view references, so the next onCreateView inflates a new
        // layout.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        loginViewModel.checkLoginStatus()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // any button clicks and related stuff should be observed here
        loginViewModel.actions.observe(viewLifecycleOwner) { action ->
            handleLoginAction(action)
        }
    }

    /**
     * Handles button actions
     */
    private fun handleLoginAction(action: LoginAction?) {
        when(action) {
            LoginAction.CONTINUE -> {
                onboardingViewModel.requestNext()
            }
            LoginAction.LOGIN -> {
                // activity is null when the fragment is detached, and startLogin then returns
                // without launching.
                loginViewModel.startLogin(activity)
            }
            LoginAction.SHOW_PRIVACY -> {
                onboardingViewModel.showPrivacy()
            }
            // A null action arrives only when the LiveData carries no value, so nothing is done.
            null -> {}
        }
    }

    companion object {

        fun create(): OnboardingLoginFragment {
            return OnboardingLoginFragment()
        }
    }
}
