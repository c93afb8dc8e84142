/*
 * Hosts the notification onboarding step and fills its container with one of two child screens,
 * chosen by whether POST_NOTIFICATIONS is granted. The first choice is made from the live
 * permission check each time the view is created. After that, a child can post a boolean result
 * under a fixed key to swap the screen. The binding is only valid between onCreateView and
 * onDestroyView.
 */
package app.onboarding5

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.databinding.OnboardingNotificationsBinding
import app.hilt.NotificationsOnboardingFragment
import app.hilt.fragment.NotificationTopicsFragment
import app.resources.ViewIds

class OnboardingFragment : BaseHiltFragment() {
  companion object {
    fun newInstance(): OnboardingFragment {
      return OnboardingFragment()
    }
  }

  private var _binding: OnboardingNotificationsBinding? = null
  /**
   * Throws outside the view's lifetime, because _binding is null before onCreateView and after
   * onDestroyView.
   */
  private val binding
    get() = _binding!!

  lateinit var onboardingViewModel: AnalyticsTracker

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The listener is registered with this fragment as lifecycle owner, and results are only
    // delivered while it is at least started. A missing boolean reads as false, which shows the
    // onboarding screen.
    childFragmentManager.setFragmentResultListener(
      "onboardingNotificationsPermissionRequestKey",
      this,
    ) { _, result ->
      showPermissionFragment(result.getBoolean("onboardingNotificationsPermissionResultKey"))
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = OnboardingNotificationsBinding.inflate(inflater, container, false)
    binding.lifecycleOwner = viewLifecycleOwner

    showPermissionFragment(
      ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED
    )

    return binding.root
  }

  /**
   * replace removes whichever child is in the container, so repeated calls never stack screens.
   */
  private fun showPermissionFragment(isNotificationsPermissionGranted: Boolean) {
    childFragmentManager
      .beginTransaction()
      .replace(
        ViewIds.fragTransLayout,
        if (isNotificationsPermissionGranted) NotificationTopicsFragment()
        else NotificationsOnboardingFragment(),
      )
      .commit()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
