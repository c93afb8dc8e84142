/*
 * Shows notification topics in Compose. onCreateView hosts topicsContent inside a themed Scaffold.
 * topicsContent reads two topic lists from OnboardingNotificationsViewModel and hands them to
 * topicLists, along with the view model's subscription-change callback. Both lists start empty
 * until their flows emit. Through onResumeEffect, loadTopics refreshes the view model and then
 * records a screen view.
 */
package app.hilt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.components.onResumeEffect
import theme2.ThemedPreview

@AndroidEntryPoint
class NotificationTopicsFragment : BaseHiltFragment() {

  /**
   * remember(this) keeps one flow per view model across recompositions, so collection isn't
   * restarted on each recomposition; emptyList() is shown before the first emission.
   */
  private val OnboardingNotificationsViewModel.topics: State<List<NotificationTopicViewState>>
    @Composable get() = remember(this) { observeSurfacedTopics() }.collectAsStateWithLifecycle(emptyList())
  /**
   * The same caching applies to the unsurfaced topics, which become remainingTopics.
   */
  private val OnboardingNotificationsViewModel.selections: State<List<NotificationTopicViewState>>
    @Composable get() = remember(this) { observeUnsurfacedTopics() }.collectAsStateWithLifecycle(emptyList())

  private fun loadTopics(viewModel: OnboardingNotificationsViewModel) {
    viewModel.refresh()
    viewModel.trackScreenView()
  }

  @Composable
  fun topicsContent(
      viewModel: OnboardingNotificationsViewModel = viewModel()
  ) {
    val topics = viewModel.topics
    val selections = viewModel.selections

    onResumeEffect {
      loadTopics(viewModel)
    }

    topicLists(
        surfacedTopics = topics.value,
        remainingTopics = selections.value,
        onTopicSubscriptionChanged = viewModel::onTopicSubscriptionChanged
    )
  }

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      setContent {
        ThemedPreview {
          Scaffold {
            topicsContent()
          }
        }
      }
    }
  }
}
