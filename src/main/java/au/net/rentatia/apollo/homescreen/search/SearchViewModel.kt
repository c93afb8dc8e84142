/*
 * Holds search screen state and turns typed terms into search results, exposing the term, results,
 * loading state, one-shot UI events and messages as flows. Each term update starts a job that
 * stores the term, cancels and waits for the previous job, and then searches if the term is long
 * enough. performSearch picks one of two backends by a feature flag, records an analytics outcome,
 * publishes Success or Error, and always clears loading. Teaser clicks look the item up in the
 * current Success result and emit a navigation event, or a generic message when no match exists.
 */
package au.net.rentatia.apollo.homescreen.search

import analytics.AnalyticsEvent
import analytics.NavigationType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.net.rentatia.apollo.domain.usecase.SearchUseCase
import config.FeatureFlags
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import message.CommonMessage
import message.SearchMessage
import request.SearchRequest
import teaser.ItemType
import teaser.UiEvent
import teaser.toLinkEvent
import teaser.toPlayableEvent
import teaser.toSearchItem
import tracking.SearchSource

class SearchViewModel(
    private val searchUseCase: SearchUseCase,
    private val dataSourceFactory: SearchDataSource.Factory,
    private val searchAnalytics: SearchAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    private val searchTermFlow: MutableStateFlow<String> = MutableStateFlow("")
    private val searchResultsFlow: MutableStateFlow<SearchResult> = MutableStateFlow(SearchResult.Idle)
    private val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * With no replay or buffer, an emitted event goes only to subscribers collecting at that
     * moment, and emit suspends until they receive it.
     */
    private val uiEventChannel: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    /**
     * Buffered, so sends usually return without waiting for a collector, and receiveAsFlow hands
     * each message to a single collector.
     */
    private val messageChannel: Channel<SearchMessage> = Channel(Channel.BUFFERED)
    /**
     * Latest term-update job, which the next update cancels.
     */
    private var searchJob: Job? = null

    val searchResults: StateFlow<SearchResult> = searchResultsFlow
    val loading: StateFlow<Boolean> = loadingFlow
    val uiEvents: SharedFlow<UiEvent> = uiEventChannel
    val searchTerm: StateFlow<String> = searchTermFlow
    val messages: Flow<SearchMessage> = messageChannel.receiveAsFlow()

    /**
     * Runs outside searchJob, so a later term update does not cancel it.
     */
    fun onRefresh() {
        viewModelScope.launch {
            val term = searchTermFlow.value
            performSearch(term)
        }
    }

    fun onViewDisposed() {
        searchAnalytics.onDisposed()
    }

    fun onSearchTermUpdated(searchTerm: String) {
        // The old job is captured before searchJob is replaced, so the new job can cancel it.
        val previousJob = searchJob
        searchJob = viewModelScope.launch {
            // The term is published before the wait, so the UI shows it while the older search
            // winds down.
            searchTermFlow.emit(searchTerm)
            previousJob?.cancelAndJoin()
            // "abc" has length 3 and is not searched, while "abcd" is; a short term leaves the
            // earlier results in place. The check uses the untrimmed term, so "ab  " passes and
            // searches "ab".
            if (searchTerm.length > SEARCH_MIN_TERM) {
                performSearch(searchTerm)
            }
        }
    }

    fun onTeaserClicked(id: String) {
        // Idle or Error results cannot be clicked and produce a generic message.
        val results = searchResultsFlow.value as? SearchResult.Success
        if (results == null) {
            viewModelScope.launch { messageChannel.send(CommonMessage.GENERIC) }
            return
        }
        val item = results.items.find { it.id == id }
        if (item == null) {
            viewModelScope.launch { messageChannel.send(CommonMessage.GENERIC) }
            return
        }
        // pos uses the item's index in the list, so the third result gives 2.
        val analyticsEvent = AnalyticsEvent(
            boxType = ANALYTICS_PAGE_TAG,
            navigationType = NavigationType.TERMINUS,
            pos = results.items.indexOf(item),
            label = "Search",
            link = ANALYTICS_PAGE_TAG,
            source = SearchAnalytics.getDefaultSource()
        )
        // Other items are opened the same way as Playable ones.
        val uiEvent = when (item.type) {
            is ItemType.Playable -> item.toPlayableEvent(analyticsEvent)
            is ItemType.Link -> item.toLinkEvent(analyticsEvent)
            is ItemType.Other -> item.toPlayableEvent(analyticsEvent)
        }
        viewModelScope.launch {
            searchAnalytics.recordSelection(
                searchTerm = results.query,
                provider = results.term,
                source = SearchSource.create(item.id, item.title, item.url),
                position = results.items.indexOf(item)
            )
            // This runs after recordSelection finishes.
            uiEventChannel.emit(uiEvent)
        }
    }

    /**
     * Loading is set before the backend call and reset in finally, so it returns to false on
     * success, error or cancellation.
     */
    private suspend fun performSearch(searchTerm: String) {
        withContext(ioDispatcher) {
            loadingFlow.emit(true)
            try {
                // The feature flag picks the search backend.
                val searchResult =
                    if (FeatureFlags.useCoreSearch()) {
                        performCoreSearch(searchTerm)
                    } else {
                        performUseCaseSearch(searchTerm)
                    }

                // Both empty and non-empty outcomes are still published as Success.
                if (searchResult.items.isEmpty())
                    searchAnalytics.onEmpty()
                else
                    searchAnalytics.onResults()

                searchResultsFlow.emit(searchResult)
            } catch (error: Throwable) {
                // Cancellation is rethrown so a job cancelled by a newer term stops instead of
                // publishing Error.
                if (error is CancellationException) throw error
                searchAnalytics.onError(error)
                searchResultsFlow.emit(SearchResult.Error)
            } finally {
                loadingFlow.emit(false)
            }
        }
    }

    private suspend fun performUseCaseSearch(searchTerm: String): SearchResult.Success {
        // The term is trimmed before the request, so "abcd " is sent as "abcd".
        val response = searchUseCase.execute(SearchRequest(searchTerm.trim()))
        return SearchResult.Success(
            response.term,
            response.query,
            response.results.map { it.toSearchItem() })
    }

    private suspend fun performCoreSearch(searchTerm: String): SearchResult.Success {
        // A new data source is created for every search.
        val result = dataSourceFactory.create(searchTerm.trim()).load()
        return SearchResult.Success(
            result.term,
            result.query,
            result.items
        )
    }

    companion object {
        /**
         * Used as both boxType and link in click analytics.
         */
        private const val ANALYTICS_PAGE_TAG: String =
            "search"

        // A search runs only for terms longer than this.
        private const val SEARCH_MIN_TERM: Int = 3
    }
}
