/*
 * Keeps the onboarding notification topics in a state flow, loads them at startup and then
 * subscribes each visible topic whose loaded state is Unsubscribed. Subscription changes go
 * through onTopicSubscriptionChanged, which launches a coroutine on the IO dispatcher that marks
 * the topic Updating, calls the manager and writes back the state derived from its boolean result.
 * Readers get the list through sharedTopics, which wraps the state flow in VisibleTopicsFlow so
 * that only "national" and core topics pass.
 */
package au.net.rentatia.apollo.onboarding2.notifications.dynamictopics

import androidx.lifecycle.viewModelScope
import androidx.transition.CanvasUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import unnamed.BaseViewModel
import unnamed.CoreTopic
import unnamed.NotificationSource
import unnamed.NotificationTopic
import unnamed.NotificationTopicManager
import unnamed.SettingsInitializer
import unnamed.SubscriptionState

class OnboardingDynamicNotificationsViewModel(
    private val notificationTopicManager: NotificationTopicManager,
    private val preferences: SettingsInitializer,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel() {

    // All topics with their current subscription state
    private val topics = MutableStateFlow<List<NotificationTopic>>(listOf())

    init {
        // Both steps run in one coroutine, so the sync starts only after loadTopics has emitted
        // the loaded list.
        viewModelScope.launch(ioDispatcher) {
            loadTopics()
            syncUnsubscribedTopics()
        }
    }

    // Fills topics from the manager, so the sync below has a list to wait for
    private suspend fun loadTopics() {
        topics.emit(notificationTopicManager.getAllTopics().map {
            NotificationTopic(it.topicId, it.displayName, CanvasUtils.toSubscriptionState(notificationTopicManager.getSubscriptionState(it.topicId)))
        })
    }

    private suspend fun syncUnsubscribedTopics() {
        // Only visible topics reach this point, so hidden Unsubscribed topics are never
        // auto-subscribed. The shared flow does not complete, so if no visible topic is ever
        // present this suspends until the scope is cancelled.
        val currentTopics = sharedTopics().firstOrNull { it.isNotEmpty() } ?: return

        // Find topics that are currently in `Unsubscribed` state
        val unsubscribedTopics = currentTopics.filter { it.subscriptionState == SubscriptionState.Unsubscribed }

        // Subscribe each of them
        unsubscribedTopics.forEach { topic ->
            onTopicSubscriptionChanged(topic.id, isEnabled = true)
        }
    }

    // Only the national topic and core topics are shown
    private fun isTopicVisible(topic: NotificationTopic): Boolean {
        // A topic passes if its id is exactly "national" or matches the topicId of any CoreTopic
        // value.
        return topic.id == "national" || topic.isCoreTopic()
    }

    private suspend fun subscribeTopic(topicId: String) {
        // Mark the topic as updating while the request runs
        updateSubscriptionState(topicId, SubscriptionState.Updating)
        // The boolean result is converted back into a state, replacing the Updating mark set just
        // above.
        val isSuccess = notificationTopicManager.subscribe(topicId, NotificationSource.ONBOARDING)
        updateSubscriptionState(
            topicId,
            CanvasUtils.toSubscriptionState(isSuccess)
        )
    }

    private suspend fun unsubscribeTopic(topicId: String) {
        // Mark the topic as updating while the request runs
        updateSubscriptionState(topicId, SubscriptionState.Updating)
        val isSuccess = notificationTopicManager.unsubscribe(topicId, NotificationSource.ONBOARDING)
        // Passes the negated result, so a successful unsubscribe gives toSubscriptionState the same
        // input as a failed subscribe.
        updateSubscriptionState(
            topicId,
            CanvasUtils.toSubscriptionState(!isSuccess)
        )
    }

    /**
     * Each call builds a new shared flow. WhileSubscribed stops the upstream as soon as the last
     * collector leaves, and the default replay of zero means a later collector sees only values
     * emitted after it joined.
     */
    fun sharedTopics(): SharedFlow<List<NotificationTopic>> =
        VisibleTopicsFlow(
            flow = topics,
            model = this
        ).shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed()
        )

    fun NotificationTopic.isCoreTopic(): Boolean {
        // Builds the list of CoreTopic ids on every call and checks whether this topic's id is in
        // it.
        return CoreTopic.values().map { it.topicId }.contains(this.id)
    }

    fun onTopicSubscriptionChanged(topicId: String, isEnabled: Boolean) {
        // The two branches together cover both values of isEnabled, so every call launches exactly
        // one request.
        when {
            isEnabled -> {
                viewModelScope.launch(ioDispatcher) {
                    subscribeTopic(topicId)
                }
            }
            isEnabled.not() -> {
                viewModelScope.launch(ioDispatcher) {
                    unsubscribeTopic(topicId)
                }
            }
        }
    }

    private suspend fun updateSubscriptionState(topicId: String, subscriptionState: SubscriptionState) {
        // update retries its compare-and-set, so concurrent coroutines changing different topics
        // keep each other's changes; an unknown id leaves the list unchanged.
        topics.update { current ->
            current.map { topic ->
                when {
                    topic.id == topicId -> NotificationTopic(topic.id, topic.name, subscriptionState)
                    else -> topic
                }
            }
        }
    }

    class VisibleTopicsFlow(
        private val flow: Flow<List<NotificationTopic>>,
        private val model: OnboardingDynamicNotificationsViewModel
    ) : Flow<List<NotificationTopic>> {

        override suspend fun collect(collector: FlowCollector<List<NotificationTopic>>) {
            flow.collect(VisibleTopicsCollector(collector, model))
        }

        class VisibleTopicsCollector(
            private val collector: FlowCollector<List<NotificationTopic>>,
            private val model: OnboardingDynamicNotificationsViewModel
        ) : FlowCollector<List<NotificationTopic>> {

            override suspend fun emit(value: List<NotificationTopic>) {
                // For example, [national, STATES_ROW, x], where x is not a core topic, is emitted
                // as [national].
                collector.emit(value.filter { it.id != "STATES_ROW" }.filter { model.isTopicVisible(it) })
            }
        }
    }
}
