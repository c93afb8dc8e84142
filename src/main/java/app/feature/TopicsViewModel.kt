/*
 * Loads topics off the main thread, optionally applies the name overrides, and publishes them as
 * sorted view data in a state flow. One-off events (the loading flag, the topic to open, errors)
 * go through shared flows. Construction starts the first load. A subscription click toggles and
 * saves the cached item, then reloads. loadedTopics holds the last raw list, which clicks search
 * by id.
 */
package app.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.RemoteConfig
import app.content.TopicItem
import app.error.MessageType
import app.location.search.SavedLocationStore
import content.ContentStreamLoader
import content.PreferenceStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TopicsViewModel(
    private val getTopicsUseCase: ContentStreamLoader,
    private val userTopicsUseCase: PreferenceStore,
    private val locationPreferences: SavedLocationStore,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _topics = MutableStateFlow<List<TopicViewData>>(emptyList())

    val topics: StateFlow<List<TopicViewData>> = _topics

    /**
     * Created without replay, so a value emitted while nothing collects is lost rather than
     * delivered later.
     */
    private val _loading = MutableSharedFlow<Boolean>()

    val loading: SharedFlow<Boolean> = _loading

    private val _openTopic = MutableSharedFlow<String>()

    val openTopic: SharedFlow<String> = _openTopic

    private val _error = MutableSharedFlow<MessageType>()

    val error: SharedFlow<MessageType> = _error

    /**
     * Replaced wholesale on each successful load; a failed load keeps the previous list.
     */
    private var loadedTopics = emptyList<TopicItem>()

    init {
        refreshTopics()
    }

    fun onSubscriptionClick(id: String) {
        loadedTopics.find { it.id == id }?.let {
            // The cached item is mutated in place before saving; if no item has that id, nothing
            // is saved but the reload below still runs.
            it.isSelected = !it.isSelected
            userTopicsUseCase.saveItem(it)
        }

        refreshTopics()
    }

    private suspend fun getTopics(): List<TopicItem> {
        return withContext(ioDispatcher) {
            // Bridges the stream: every emitted item is collected into one list and the coroutine
            // resumes with it, or with the stream's error, which refreshTopics catches.
            suspendCoroutine { continuation ->
                getTopicsUseCase.loadItems()
                    .toList()
                    .subscribe({ continuation.resume(it) }) { continuation.resumeWithException(it) }
            }
        }
    }

    fun onTopicClicked(id: String) {
        // The "local" id, matched ignoring case, emits to loading whether no local news location is
        // set yet, instead of opening.
        if (id.equals("local", true)) {
            viewModelScope.launch {
                _loading.emit(locationPreferences.editLocalNews.id == null)
            }
        } else {
            viewModelScope.launch { _openTopic.emit(id) }
        }
    }

    fun refreshTopics() {
        viewModelScope.launch {
            try {
                loadedTopics = getTopics()
                    .let { source ->
                        if (RemoteConfig.isHardcodedTopicChanges) {
                            applyTopicOverrides(source)
                        } else {
                            source
                        }
                    }
                // Sorting by isNews puts non-news topics first, e.g. [news A, B, news C, D]
                // becomes [B, D, A, C], keeping the relative order within each group.
                _topics.emit(loadedTopics.sortedBy { it.topic.isNews }.map { it.toViewData() })
            } catch (error: Throwable) {
                // Any load or mapping failure becomes the same generic message, and topics keeps
                // its last value.
                _error.emit(MessageType.ERROR_SOMETHING_WRONG)
            }
        }
    }
}
