/*
 * Shows OnboardingEnableNotificationsContent, inside ThemedContent, in a ComposeView built as this
 * fragment's view. When that content reports the grant, the fragment posts a result whose bundle
 * maps the result key to true under the request key. A listener registered with the same request
 * key receives it. The companion constants are the keys that listener must use.
 */
package app.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import theme2.ThemedContent

class NotificationsOnboardingFragment : HiltFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ThemedContent(
                content = {
                    OnboardingEnableNotificationsContent(
                        onPermissionGranted = {
                            sendPermissionResult()
                    })
                }
            )
        }
    }

    /**
     * A result set before any listener is registered is kept until one registers; a newer result
     * under the same key replaces it.
     */
    private fun sendPermissionResult() {
        setFragmentResult(
            requestKey = ARG_ONBOARDING_NOTIFICATIONS_PERMISSION_REQUEST_KEY,
            result = bundleOf(
                ARG_ONBOARDING_NOTIFICATIONS_PERMISSION_RESULT_KEY to true,
            ),
        )
    }

    companion object {
        const val ARG_ONBOARDING_NOTIFICATIONS_PERMISSION_REQUEST_KEY =
            "onboardingNotificationsPermissionRequestKey"
        const val ARG_ONBOARDING_NOTIFICATIONS_PERMISSION_RESULT_KEY =
            "onboardingNotificationsPermissionResultKey"
    }
}
