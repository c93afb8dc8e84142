/*
 * Onboarding view model that keeps notification topics in one state flow. Each refresh loads the
 * repository's topics plus a topic for the saved local-news region, if there is one. Only the
 * first refresh then subscribes every surfaced topic that is still unsubscribed. Subscription
 * changes run on the IO dispatcher: the topic is marked Updating, then the repository's result is
 * written back. The surfaced and unsurfaced lists are both derived from that flow, and both leave
 * out the STATES_ROW entry.
 */
package app.hilt.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics
import app.renrifen.StringResource
import app.location.search.SavedLocationStore
import app.notifications.NotificationSource
import app.notifications.NotificationTopic
import app.notifications.NotificationTopicRepository
import app.settings.notifications.SubscriptionState
import app.settings.notifications.toSubscriptionState
import app.topics4.StateTopic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnboardingNotificationsViewModel(
    private val notificationTopicManager: NotificationTopicRepository,
    private val locationPreferences: SavedLocationStore,
    private val analyticsController: AnalyticsTracker,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val topicsState: MutableStateFlow<List<NotificationTopicViewState>> =
        MutableStateFlow(emptyList())

    /**
     * A topic is surfaced when it is not STATES_ROW and is either "national" or one of the
     * StateTopic ids; for ids ["national", "STATES_ROW", "sports"] only "national" passes.
     */
    private val surfacedTopics = topicsState
        .map { list -> list.filter { !it.isStatesRowTopic }.filter { it.isNationalOrTracked } }

    /**
     * Makes the auto-subscribe step happen only on the first refresh; refresh reads and sets it on
     * the calling thread, before launching.
     */
    private var autoSubscribed = false

    init {
        refresh()
    }

    private val NotificationTopicViewState.isStatesRowTopic: Boolean
        get() = topicId == "STATES_ROW"

    private val NotificationTopicViewState.isNationalOrTracked: Boolean
        get() = topicId == "national" ||
            isTrackedTopic
    private val NotificationTopicViewState.isTrackedTopic: Boolean
        get() = topicId in StateTopic.entries.map { it.getTopicId() }

    suspend fun autoSubscribeToSurfacedTopics() {
        // Waits for the first non-empty surfaced list; the flow comes from a state flow and never
        // completes, so this stays suspended while the list is empty.
        surfacedTopics
            .firstOrNull { it.isNotEmpty() }
            ?.forEach {
                // Topics that are Subscribed or still Updating are skipped, so nothing is
                // requested twice.
                if (it.subscriptionState == SubscriptionState.Unsubscribed) {
                    onTopicSubscriptionChanged(it.topicId, true)
                }
            }
    }

    // The topics that we want to show to users, so they can (de)subscribe them.
    fun observeUnsurfacedTopics() = topicsState
        .map { topics ->
            topics
                .filter { !it.isStatesRowTopic }
                .filter { !it.isNationalOrTracked }
                .filter { !it.isTrackedTopic }
        }
        .shareIn(viewModelScope, started = SharingStarted.WhileSubscribed())

    // Surfaced topics are the ones we'll automatically subscribe for the users.
    fun observeSurfacedTopics() = surfacedTopics
        .shareIn(viewModelScope, started = SharingStarted.WhileSubscribed())

    fun onTopicSubscriptionChanged(topicId: String, subscribed: Boolean) {
        if (subscribed) {
            // Returns at once; the result reaches observers only through topicsState, which
            // subscribeToTopic updates.
            viewModelScope.launch(ioDispatcher) { subscribeToTopic(topicId) }
        } else {
            viewModelScope.launch(ioDispatcher) { unsubscribeFromTopic(topicId) }
        }
    }

    /**
     * Topics load before auto-subscribing so the surfaced list reflects current subscription
     * states instead of the initial empty list. Only the first refresh auto-subscribes, so a topic
     * the user turned off stays off when the screen resumes.
     */
    fun refresh() {
        // The flag is read and set before the coroutine starts, so a second refresh that follows
        // at once cannot auto-subscribe again.
        val autoSubscribe = !autoSubscribed
        autoSubscribed = true
        viewModelScope.launch(ioDispatcher) {
            loadTopics()
            if (autoSubscribe) autoSubscribeToSurfacedTopics()
        }
    }

    private suspend fun loadTopics() {
        val topics = notificationTopicManager.topics.map { it.toTopicState() }
        // A null region adds no local topic, and the emitted list holds only the repository
        // topics.
        val localNewsRegion = locationPreferences.editLocalNews.regionOf()
        val localTopics =
            localNewsRegion?.let { listOf(localTopicStateOf(localNewsRegion)) } ?: emptyList()
        val allTopics = topics + localTopics
        // Replaces the whole list, so any Updating states set earlier are overwritten with the
        // freshly read states.
        topicsState.emit(allTopics)
    }

    private fun NotificationTopic.toTopicState() = NotificationTopicViewState(
        topicId = topicId,
        title = StringResource.createLiteral(displayName),
        subscriptionState = (
            notificationTopicManager.isSubscribed(topicId = topicId)
        ).toSubscriptionState()
    )

    private fun localTopicStateOf(region: StateTopic) =
        NotificationTopicViewState(
            topicId = region.getTopicId(),
            title = StringResource.createResource(region.titleStringRes),
            subscriptionState = (
                notificationTopicManager.isSubscribed(topicId = region.getTopicId())
            ).toSubscriptionState()
        )

    /**
     * The topic shows Updating while the suspending subscribe call runs; its returned flag then
     * sets the final state.
     */
    private suspend fun subscribeToTopic(topicId: String) {
        updateTopicState(topicId, SubscriptionState.Updating)
        val isSubscribed = notificationTopicManager.subscribe(topicId, NotificationSource.ONBOARDING)
        updateTopicState(topicId, isSubscribed.toSubscriptionState())
    }

    private suspend fun unsubscribeFromTopic(topicId: String) {
        updateTopicState(topicId, SubscriptionState.Updating)
        val isUnsubscribed = notificationTopicManager.unsubscribe(topicId, NotificationSource.ONBOARDING)
        // Unsubscribe returns true on success, so the flag is inverted: success gives false,
        // meaning not subscribed.
        updateTopicState(topicId, (!isUnsubscribed).toSubscriptionState())
    }

    private suspend fun updateTopicState(
        topicId: String,
        subscriptionState: SubscriptionState
    ) {
        // Only entries with a matching id change; an id not in the list leaves the list as it was.
        topicsState.update { topics ->
            topics.map {
                if (it.topicId == topicId) {
                    it.copy(subscriptionState = subscriptionState)
                } else {
                    it
                }
            }
        }
    }

    fun trackScreenView() {
        // Reports this screen's view with fixed names, type and uri.
        analyticsController.trackScreenView(
            ScreenAnalytics(
                screenName = "onboardingNotificationTopics",
                group = "Onboarding2",
                screenType = "Onboarding_Notification_Topics",
                description = "Onboarding Notification Topics",
                uri = "app://screen/onboarding_notification_topics",
            )
        )
    }

    companion object
}
