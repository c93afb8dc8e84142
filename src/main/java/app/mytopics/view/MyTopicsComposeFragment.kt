package app.mytopics.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.resources.ViewIds

class MyTopicsComposeFragment : Fragment() {
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // A fresh ComposeView is built each time the fragment's view is recreated.
    return ComposeView(requireContext()).apply {
      // Disposes the composition only when the view lifecycle is destroyed, not when the view
      // merely detaches.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent(ComposeContent.content)
    }
  }

  override fun onDestroyView() {
    // Remove the nested fragment hosted by the view binding before the view goes away.
    childFragmentManager.findFragmentById(ViewIds.fragment_container_view)?.let { toRemove ->
      childFragmentManager.beginTransaction()
        .remove(toRemove)
        .commitAllowingStateLoss()
    }
    // The removal is only queued before this; commitAllowingStateLoss() runs it later, asynchronously.
    super.onDestroyView()
  }
}
