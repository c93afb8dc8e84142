/*
 * Holds the browse screen's topic list and one-shot UI events. Construction starts a load.
 * refreshTopics fetches topics on the IO dispatcher, optionally filters them, caches them in
 * currentTopics and publishes name-sorted items to topics. toggleTopic flips the follow flag on a
 * cached topic, saves it and reloads. A click on the local topic emits whether location is unset
 * to offlineFlow, and any other click emits the topic ID to topicOpenFlow.
 */
package au.net.rentatia.apollo.homescreen.browse.topics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.AppConfig
import errors.ErrorType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Topic
import preferences.LocationPreferences
import presentation.TopicItem
import presentation.filterTopics
import usecase.GetTopicsUseCase
import usecase.UserTopicsUseCase
import kotlin.coroutines.suspendCoroutine

class TopicsViewModel(
    private val getTopicsUseCase: GetTopicsUseCase,
    private val userTopicsUseCase: UserTopicsUseCase,
    private val locationPreferences: LocationPreferences,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val topicsStateFlow: MutableStateFlow<List<TopicItem>> = MutableStateFlow(emptyList())
    val topics: StateFlow<List<TopicItem>> = topicsStateFlow

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped, and this
     * applies to all three event flows.
     */
    private val offlineEvents: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val offlineFlow: SharedFlow<Boolean> = offlineEvents

    private val topicOpenEvents: MutableSharedFlow<String> = MutableSharedFlow()
    val topicOpenFlow: SharedFlow<String> = topicOpenEvents

    private val errorEvents: MutableSharedFlow<ErrorType> = MutableSharedFlow()
    val errorFlow: SharedFlow<ErrorType> = errorEvents

    private var currentTopics: List<Topic> = emptyList()

    init {
        refreshTopics()
    }

    fun onTopicClicked(id: String) {
        // The ID "local" is matched case-insensitively and never opens a topic: it emits true when
        // no location is set.
        if (id.equals("local", ignoreCase = true)) {
            viewModelScope.launch {
                offlineEvents.emit(!locationPreferences.getSettings().isLocationSet())
            }
        } else {
            viewModelScope.launch {
                topicOpenEvents.emit(id)
            }
        }
    }

    fun refreshTopics() {
        viewModelScope.launch {
            try {
                val topics = getTopics().let {
                    // Filtering runs only when the config flag is on, and the filtered list is
                    // also what toggleTopic searches.
                    if (AppConfig.isTopicFilterEnabled()) {
                        filterTopics(it)
                    } else {
                        it
                    }
                }
                currentTopics = topics
                val sorted = topics
                    .sortedWith(TopicComparator())
                    .map { toTopicItem(topic = it) }

                topicsStateFlow.emit(sorted)
            } catch (t: Throwable) {
                errorEvents.emit(ErrorType.ERROR_SOMETHING_WRONG)
            }
        }
    }

    /**
     * Toggles the topic visibility setting, and then triggers a refresh of the topics list to reflect
     *  this change.
     *
     * @param id the [Topic.getId] topic ID for which to toggle the topic following setting
     */
    fun toggleTopic(id: String) {
        // Only a topic in the last loaded list is toggled, and the object is changed in place
        // before saving. An unknown ID skips the save but still refreshes.
        currentTopics.find { topic -> topic.getId() == id }?.let { topic ->
            topic.setFollowed(!topic.isFollowed())
            userTopicsUseCase.saveTopic(topic)
        }

        // The refresh runs in a new coroutine, so topics updates after the fetch completes, not
        // when this method returns.
        refreshTopics()
    }

    private suspend fun getTopics(): List<Topic> {
        return withContext(ioDispatcher) {
            // Suspends until one of the two handlers passed to the fetch result resumes it,
            // returning the list or throwing the failure here.
            suspendCoroutine { continuation ->
                getTopicsUseCase.getTopics().c0()
                    .r(
                        TopicsFetchSuccessHandler(continuation),
                        TopicsFetchErrorHandler(continuation)
                    )
            }
        }
    }
}
