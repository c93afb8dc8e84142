package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.resources.ViewIds

class TopicOnboardingFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view leaves the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent(TopicOnboardingHolder.content)
        }
    }

    override fun onDestroyView() {
        val fragmentManager = childFragmentManager
        // If no child fragment sits in that container, nothing is removed.
        val bubbleFragment = fragmentManager.findFragmentById(ViewIds.fragment_container_view)
        bubbleFragment?.let {
            // This runs before super so the child goes while this view still exists; the removal
            // is scheduled rather than run at once, and allowed although this fragment has stopped.
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }

        super.onDestroyView()
    }
}
