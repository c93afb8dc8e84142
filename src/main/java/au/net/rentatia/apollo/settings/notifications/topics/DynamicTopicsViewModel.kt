package au.net.rentatia.apollo.settings.notifications.topics

import androidx.lifecycle.viewModelScope
import au.net.rentatia.apollo.settings.notifications.model.NotificationTopic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.LoadState
import unnamed.NotificationTopicManager
import unnamed.SubscriptionState
import unnamed.TopicItem
import unnamed.toSubscriptionState

class DynamicTopicsViewModel(
    private val notificationTopicManager: NotificationTopicManager,
    private val ioDispatcher: CoroutineDispatcher
    ) : BaseViewModel() {

    private val topics = MutableStateFlow<LoadState<TopicItem>>(LoadState.Loading)

    /**
     * Loading starts at construction on ioDispatcher, and topics stays Loading until it finishes;
     * a failed load sets Error.
     */
    init {
        viewModelScope.launch(ioDispatcher) {
            try { loadTopics() } catch (exception: Throwable) { topics.emit(LoadState.Error) }
        }
    }

    private suspend fun loadTopics() {
        val newTopics: Array<NotificationTopic> = this.notificationTopicManager.getAllTopics()
        // The list keeps the order returned by getAllTopics. A missing description becomes an
        // empty string.
        val newStates = newTopics.map {
            // The states row gets its own item instead of a regular topic entry
            if (it.topicId == "STATES_ROW") {
                TopicItem.StatesRow
            } else {
                TopicItem.Topic(
                    it.topicId,
                    it.displayName,
                    it.description ?: "",
                    notificationTopicManager.getSubscriptionState(it.topicId).toSubscriptionState()
                )
            }
        }

        topics.emit(LoadState.Success(newStates))
    }

    suspend fun setSubscriptionState(topicID: String, subscriptionState: SubscriptionState) {
        val currentState = topics.value
        // Updates that arrive before the topics have loaded are ignored.
        if (currentState !is LoadState.Success<TopicItem>) return

        val updatedState = currentState.data.map {
            // The StatesRow item has no subscription of its own, so it is never replaced here.
            if (it is TopicItem.Topic && it.topicId == topicID) {
                // Name and description are carried over, and only the subscription state changes.
                TopicItem.Topic(it.topicId, it.name, it.description, subscriptionState)
            } else {
                it
            }
        }
        // Another row's change in between makes the swap fail, and the update runs again on it.
        if (!topics.compareAndSet(currentState, LoadState.Success(updatedState))) setSubscriptionState(topicID, subscriptionState)
    }

}
