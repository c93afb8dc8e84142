/*
 * Drives the Just In feed screen. A Pager builds teaser pages from one of two paging sources,
 * chosen by a remote flag. The screen reports its error, load, empty, refresh and click callbacks
 * back here. A click emits a navigation event chosen by the teaser's media type, while failures go
 * out as snackbars on a separate buffered channel. A suspend check compares the top teasers
 * against a fresh request to tell whether newer content exists.
 */
package justin3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.base.RemoteConfig
import app.content4.Teaser
import app.content4.TopicItem
import app.teaser.MediaContent
import app.teaser.NavigationEvent
import app.teaser.TeaserViewData
import app.teaser.fromTopicItem
import app.teaser.toArticleCollectionEvent
import app.teaser.toOpenArticleEvent
import app.teaser.toOpenAudioEvent
import app.ui.components.SnackbarModel
import app.ui.components.SomethingWentWrongSnackbar
import au.net.rentatia.apollo.domain.usecase.LoadUrlUseCase
import au.net.rentatia.apollo.domain.usecase.UseCase.StreamLocationUseCase
import au.net.rentatia.apollo.terminus.TerminusClient
import tracking.ArticleTrackingInfo
import tracking.ContentSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class JustInViewModel(
    private val getJustInTeasers: StreamLocationUseCase,
    private val terminusClient: TerminusClient,
    private val getTopicsContentTeasersByUrlUseCase: LoadUrlUseCase,
    private val justInAnalytics: JustInAnalyticsTracker,
) : ViewModel() {

    /**
     * The flag is read each time the Pager asks for a new source, so a refresh can switch between
     * the GraphQL and legacy sources.
     */
    // The two sources key their pages differently (offset, next-page URL); the Pager only hands
    // each source the keys it returned itself.
    @Suppress("UNCHECKED_CAST")
    private fun createPagingSource(): PagingSource<Any, TeaserViewData> =
        (if (RemoteConfig.isJustInUseGraphql) createTerminusSource() else createTopicsSource()) as PagingSource<Any, TeaserViewData>

    fun createTerminusSource() =
            GraphQlJustInPagingSource(terminusClient = terminusClient)

    /**
     * ::toTeaser is handed over as the mapper; it yields null instead of throwing when a teaser
     * fails to map.
     */
    fun createTopicsSource() =
            LegacyJustInPagingSource(getJustInTeasers, getTopicsContentTeasersByUrlUseCase, ::toTeaser)
    /**
     * A prefetch distance of 1 asks for the next page only when the list is within one item of its
     * loaded end.
     */
    private val pagingConfig =
            PagingConfig(pageSize = 20, prefetchDistance = 1)

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a new collector after a configuration
     * change reuses them; every invalidation or refresh calls createPagingSource again.
     */
    val teasers: Flow<PagingData<TeaserViewData>> = Pager(
        config = pagingConfig,
        pagingSourceFactory = ::createPagingSource
    )
        .flow
        .cachedIn(viewModelScope)

    /**
     * No replay and no buffer: an event emitted while nothing collects is dropped, and emit waits
     * for active collectors to take it.
     */
    private val mutableEvents = MutableSharedFlow<NavigationEvent>()

    val events: SharedFlow<NavigationEvent> = mutableEvents

    /**
     * The buffered channel holds snackbars until the screen collects them; receiveAsFlow hands
     * each one to a single collector only.
     */
    private val navigationChannel = Channel<SnackbarModel>(Channel.BUFFERED)

    val navigation = navigationChannel.receiveAsFlow()

    /**
     * A mapping error is logged to analytics, and the teaser becomes null rather than failing the
     * whole page load.
     */
    private fun toTeaser(teaser: Teaser): TeaserViewData? =
            try {
                teaser.fromTopicItem(DUMMY_TEASER, trimLivePrefixes = true)
            } catch (exception: Throwable) {
                justInAnalytics.logMappingError(exception)
                null
            }

    // Compares the ids of the first three shown teasers with the newest ones.
    @Suppress("TooGenericExceptionCaught")
    suspend fun checkForNewContent(currentItems: List<TeaserViewData>): Boolean {
        // An empty list returns false without calling the use case.
        if (currentItems.isEmpty()) {
            return false
        }
        return try {
            // List equality compares id by id in order, so shown ids [a, b, c] against latest [x,
            // a, b] returns true.
            val top3Ids = currentItems.take(3).map { it.id }
            val latestItemIds = getJustInTeasers.getLatestItems(position = 3).map { it.identifier }
            top3Ids != latestItemIds
        } catch (exception: Throwable) {
            // Any failure of the request reports no new content instead of propagating to the
            // caller.
            false
        }
    }

    /**
     * These callbacks only forward to the analytics tracker and hold no state here.
     */
    fun onError(ex: Throwable) {
        justInAnalytics.logError(ex)
    }

    fun onTeasersLoaded(teasers: List<TeaserViewData>) {
        justInAnalytics.sendTeasers(teasers)
    }

    fun onLoading() {
        justInAnalytics.trackExit()
    }

    fun onEmpty() {
        justInAnalytics.trackInteract()
    }

    fun onTeaserClicked(id: String, teasers: List<TeaserViewData>) {
        viewModelScope.launch {
            // The teaser is matched by id against the list passed in, not the pager's state; an
            // unknown id shows the error snackbar.
            val clickedTeaser = teasers.firstOrNull { it.id == id }

            if (clickedTeaser == null) {
                navigationChannel.send(SomethingWentWrongSnackbar)
                return@launch
            }

            // indexOf finds the first equal element, whose position becomes the tracking item
            // position.
            val indexTeaser = teasers.indexOf(clickedTeaser)

            try {
                // Audio gets an open-audio event and video a single-article event. Teasers without
                // media open a collection built from the whole list, with each position's tracking
                // info from createJustInItem.
                when (clickedTeaser.richMedia) {
                    is MediaContent.AudioMedia ->
                        mutableEvents.emit(
                            clickedTeaser.toOpenAudioEvent(createJustInItem(indexTeaser))
                        )
                    is MediaContent.VideoMedia ->
                        mutableEvents.emit(
                            clickedTeaser.toOpenArticleEvent(createJustInItem(indexTeaser))
                        )
                    is MediaContent.NoMedia ->
                        mutableEvents.emit(
                            teasers.toArticleCollectionEvent(
                                target = clickedTeaser,
                                linkReferrerForIndex = ::createJustInItem
                            )
                        )
                }
            } catch (exception: IndexOutOfBoundsException) {
                // An index error while building the event becomes a snackbar instead of ending the
                // coroutine with an exception.
                navigationChannel.send(SomethingWentWrongSnackbar)
            }
        }
    }

    fun onRefresh() {
        justInAnalytics.trackEnter()
    }

    companion object {
        // Placeholder topic used when mapping Just In teasers.
        private val DUMMY_TEASER = TopicItem(
            id = "justin",
            label = "Just In",
            contentUrl = "abcapp://justin/dummy_content_url",
        )

        /**
         * Every item shares the same content and module fields; only itemPosition changes with the
         * index.
         */
        private fun createJustInItem(index: Int) =
            ArticleTrackingInfo(
                contentId = "just_in",
                contentSource = ContentSource.TERMINUS,
                itemPosition = index,
                moduleLabel = "Just In",
                moduleId = "just_in",
                moduleContext = JustInAnalyticsTracker.justInRoute
            )
    }
}
