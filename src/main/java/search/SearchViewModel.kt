/*
 * Runs a search screen. Each term update or refresh starts a new search coroutine, which first
 * cancels and waits for the previous one, then runs the search on the IO dispatcher. The search
 * publishes loading, results and error states through StateFlows. A remote config flag chooses
 * between a one-page data source and the use case, and both produce a Success state. A teaser
 * click looks the item up in the current Success state, records analytics and emits a navigation
 * event; if the lookup fails, an error snackbar goes out through a buffered channel.
 */
package search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.net.rentatia.apollo.domain.usecase.SearchUseCase
import params.SearchParam
import app.base.RemoteConfig
import app.apollo.analytics.ArticleTrackingInfo
import app.apollo.analytics.ContentSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.components.SnackbarModel
import app.ui.components.SomethingWentWrongSnackbar
import app.teaser.MediaContent
import app.teaser.NavigationEvent
import app.teaser.toOpenArticleEvent
import app.teaser.toOpenAudioEvent
import app.teaser.toTeaserViewData
import app.content4.ContentUri

class SearchViewModel(
    private val searchUseCase: SearchUseCase,
    private val dataSourceFactory: SearchSinglePageDataSource.Factory,
    private val searchAnalytics: SearchAnalytics,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    companion object

    private val _searchTermState = MutableStateFlow("")
    val searchTermFlow: StateFlow<String>
        get() = _searchTermState

    private val _resultsState = MutableStateFlow<SearchState>(SearchState.NoSearchTerm)

    val resultsFlow: StateFlow<SearchState>
        get() = _resultsState

    private val _loadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean>
        get() = _loadingState

    /**
     * With no replay or buffer, navigation events emitted while nothing is collecting are dropped.
     */
    private val _actionChannel = MutableSharedFlow<NavigationEvent>()
    val actionChannelFlow: SharedFlow<NavigationEvent>
        get() = _actionChannel

    /**
     * Through receiveAsFlow, each snackbar goes to a single collector, and sends only suspend once
     * the buffer is full.
     */
    private val _eventChannel = Channel<SnackbarModel>(Channel.BUFFERED)
    val eventFlow: Flow<SnackbarModel>
        get() = _eventChannel.receiveAsFlow()

    /**
     * Holds the most recent search, whether it came from a refresh or a term update; each new
     * launch replaces it.
     */
    private var searchJob: Job? = null

    fun onRefresh() {
        val previousJob = searchJob
        searchJob = viewModelScope.launch {
            // A refresh, too, cancels the older search.
            previousJob?.cancelAndJoin()
            performSearch(_searchTermState.value)
        }
    }

    fun endSession() {
        searchAnalytics.trackSearch()
    }

    fun onSearchTermUpdated(searchTerm: String) {
        val previousJob = searchJob
        searchJob = viewModelScope.launch {
            // The term is published before waiting on the old job, so the text state updates even
            // when no search follows.
            _searchTermState.emit(searchTerm)
            // A newer term cancels the older search, so its late results cannot replace newer ones.
            previousJob?.cancelAndJoin()
            // The check uses the untrimmed length, so "cats" (4) searches and "cat" (3) does not.
            // A short term still cancels the older search, and the last results state stays as it
            // was.
            if (searchTerm.length > 3) {
                performSearch(searchTerm)
            }
        }
    }

    fun onTeaserClicked(id: String) {
        // A click while the state is NoSearchTerm, Error or anything other than Success shows the
        // error snackbar and navigates nowhere.
        val current =
            _resultsState.value as? SearchState.Success
                ?: run {
                    viewModelScope.launch {
                        _eventChannel.send(SomethingWentWrongSnackbar)
                    }
                    return
                }

        val teaser =
            current.results.find { it.id == id }
                ?: run {
                    viewModelScope.launch {
                        _eventChannel.send(SomethingWentWrongSnackbar)
                    }
                    return
                }

        // find returns the first item with that id, so indexOf gives the same item's index; for
        // example, the third result gives position 2.
        val position = current.results.indexOf(teaser)
        val trackingInfo =
            ArticleTrackingInfo(
                contentId = "search",
                contentSource = ContentSource.TERMINUS,
                itemPosition = position,
                moduleLabel = "Search",
                moduleId = "search",
                moduleContext = SearchAnalytics.searchScreenPath
            )
        val navigationEvent =
            when (teaser.richMedia) {
                // Video teasers open as articles; only audio media gets the audio event.
                MediaContent.NoMedia -> teaser.toOpenArticleEvent(trackingInfo)
                is MediaContent.AudioMedia -> teaser.toOpenAudioEvent(trackingInfo)
                is MediaContent.VideoMedia -> teaser.toOpenArticleEvent(trackingInfo)
            }
        viewModelScope.launch {
            val uri = ContentUri.of(teaser.id, teaser.docType, teaser.source)
            searchAnalytics.trackSearchUri(
                queryString = current.query,
                queryId = current.queryId,
                uri = uri,
                position = position
            )
            _actionChannel.emit(navigationEvent)
        }
    }

    private suspend fun performCoreSearch(searchTerm: String): SearchState.Success {
        // Both search paths trim the term here, so "  news " is sent as "news".
        val dataSource = dataSourceFactory.create(searchTerm.trim())
        val result = dataSource.load()
        return SearchState.Success(
            queryId = result.queryId,
            query = result.query,
            results = result.results
        )
    }


    private suspend fun performSearch(searchTerm: String) {
        withContext(ioDispatcher) {
            // An older search that was cancelled resets loading to false in its finally block
            // before the newer search sets it to true, because the newer search waits in
            // cancelAndJoin.
            _loadingState.emit(true)
            try {
                val result =
                    if (RemoteConfig.isUseCoreSearch) {
                        performCoreSearch(searchTerm)
                    } else {
                        performUseCaseSearch(searchTerm)
                    }

                // The analytics event depends only on whether the result list is empty.
                if (result.results.isEmpty()) {
                    searchAnalytics.trackNoResults()
                } else {
                    searchAnalytics.trackResults()
                }

                _resultsState.emit(result)
            } catch (e: Throwable) {
                // Cancellation is rethrown, so a search replaced by a newer one records no failure
                // and does not overwrite the state with Error.
                if (e is CancellationException) throw e
                searchAnalytics.trackFailure(e)
                _resultsState.emit(SearchState.Error)
            } finally {
                // Runs on success, failure and cancellation alike, so the loading flag is always
                // cleared.
                _loadingState.emit(false)
            }
        }
    }

    private suspend fun performUseCaseSearch(searchTerm: String): SearchState.Success {
        val result = searchUseCase.execute(
            SearchParam(
                query = searchTerm.trim(),
            )
        )

        return SearchState.Success(
            queryId = result.queryID,
            query = result.queryString,
            results = result.items.map { it.toTeaserViewData() },
        )
    }
}
