/*
 * Keeps the subscription status of every StateTopic as a list load state. On creation it asks the
 * repository about each topic on the IO dispatcher and publishes either the loaded list or
 * FailedState. Toggling a topic first marks it Updating, then calls subscribe or unsubscribe and
 * writes the returned status back into the matching item. Updates change only a list that has
 * already loaded; while loading or after a failure they leave the state as it is.
 */
package app.topics4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.NotificationSource
import app.notifications.NotificationTopicRepository
import app.settings.notifications.SubscriptionState
import app.settings.notifications.toSubscriptionState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import rf.ListLoadState

class StateTopicsViewModel(
    private val notificationTopicManager: NotificationTopicRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

  private val topicState =
      MutableStateFlow<ListLoadState<StateTopicSubscription>>(ListLoadState.LoadingState)

  val state: StateFlow<ListLoadState<StateTopicSubscription>>
    get() {
      return topicState
    }

  init {
    viewModelScope.launch(ioDispatcher) {
      refreshTopics()
    }
  }

  private suspend fun refreshTopics() {
    // A failure for any single topic reaches the catch and replaces the whole screen with
    // FailedState rather than a partial list.
    try {
      val topics = StateTopic.values()
          .map { getTopicStateAsync(it) }
          .awaitAll()

      topicState.emit(ListLoadState.LoadedState(topics))
    } catch (e: Throwable) {
      topicState.emit(ListLoadState.FailedState)
    }
  }

  suspend fun getTopicStateAsync(topic: StateTopic): Deferred<StateTopicSubscription> {
    return coroutineScope {
      async {
        notificationTopicManager
            .isSubscribed(topic.getTopicId())
            .toSubscriptionState()
            .let { topic.toTopicState(it) }
      }
    }
  }

  /**
   * update applies the lambda atomically against the current value, so toggles on different topics
   * keep each other's changes. Only items whose topicId equals the argument are copied; with three
   * topics and one match, the other two stay the same instances.
   */
  suspend fun updateTopicState(topicId: String, newState: SubscriptionState) {
    topicState.update { existingState ->
      if (existingState is ListLoadState.LoadedState) {
        val newStates =
            existingState.items.map { existingTopic ->
              if (existingTopic.topicId == topicId) {
                existingTopic.copy(subscriptionState = newState)
              } else {
                existingTopic
              }
            }

        ListLoadState.LoadedState(newStates)
      } else {
        existingState
      }
    }
  }

  fun updateSubscriptionForTopic(topicId: String, subscribed: Boolean) {
    viewModelScope.launch(ioDispatcher) {
      // Marking the item Updating first shows progress before the repository call returns.
      updateTopicState(topicId, SubscriptionState.Updating)

      if (subscribed) {
        notificationTopicManager
            .subscribe(topicId, NotificationSource.SETTINGS)
            .toSubscriptionState()
            .let { updateTopicState(topicId, it) }
      } else {
        // The unsubscribe result is inverted to get the subscription state.
        notificationTopicManager
            .unsubscribe(topicId, NotificationSource.SETTINGS)
            .not()
            .toSubscriptionState()
            .let { updateTopicState(topicId, it) }
      }
    }
  }
}
