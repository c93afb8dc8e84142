/*
 * Holds the notification topic list as a StateFlow that starts in loading, is filled once from the
 * repository on the IO dispatcher, and is then patched row by row as the user toggles
 * subscriptions. A toggle first marks its row Updating, then calls subscribe or unsubscribe with
 * the settings source and writes back a state mapped from the returned Boolean.
 */
package app.settings.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.NotificationSource
import app.notifications.NotificationTopic
import app.notifications.NotificationTopicRepository
import rf.ListLoadState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DynamicTopicsViewModel(
    private val notificationTopicManager: NotificationTopicRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val topicsState: MutableStateFlow<ListLoadState<TopicListItem>> =
        MutableStateFlow(ListLoadState.LoadingState)

    init {
        // Loading runs once, when the view model is created.
        viewModelScope.launch(ioDispatcher) { buildTopicRows() }
    }

    fun getTopicsState(): StateFlow<ListLoadState<TopicListItem>> {
        return topicsState
    }

    fun updateSubscriptionForTopic(topicId: String, isSubscribed: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            updateTopicState(topicId, SubscriptionState.Updating)

            if (!isSubscribed) {
                val result = notificationTopicManager.unsubscribe(topicId, NotificationSource.SETTINGS)
                // Negated so the same Boolean mapping used for subscribe and isSubscribed applies:
                // a true unsubscribe result maps like isSubscribed returning false.
                updateTopicState(topicId, (!result).toSubscriptionState())
            } else {
                val result = notificationTopicManager.subscribe(topicId, NotificationSource.SETTINGS)
                updateTopicState(topicId, result.toSubscriptionState())
            }
        }
    }

    private suspend fun buildTopicRows() {
        val topics = notificationTopicManager.topics.map {
            // A topic whose id is STATES_ROW becomes the states entry rather than a toggle row.
            if (it.topicId == "STATES_ROW") {
                TopicListItem.StatesRow
            } else {
                it.toTopicRow()
            }
        }
        topicsState.emit(ListLoadState.LoadedState(topics))
    }

    private suspend fun updateTopicState(topicId: String, newState: SubscriptionState) {
        topicsState.update {
            // Only a loaded list is rewritten, so toggles before loading are dropped; update
            // retries its change atomically against concurrent toggles.
            if (it is ListLoadState.LoadedState<TopicListItem>) {
                ListLoadState.LoadedState(it.items.map { topicRow ->
                    if (topicRow is TopicListItem.Topic && topicRow.topicId == topicId) topicRow.copy(subscriptionState = newState) else topicRow
                })
            } else it
        }
    }

    fun NotificationTopic.toTopicRow(): TopicListItem.Topic {
        return TopicListItem.Topic(
            topicId = topicId,
            name = displayName,
            description = description ?: "" ,
            subscriptionState = notificationTopicManager.isSubscribed(topicId).toSubscriptionState()
        )
    }
}
