/*
 * Supplies the Just In home screen section with paged teasers, one-off navigation events and error
 * states. A Pager builds its paging source from a feature flag and caches the pages in
 * viewModelScope, so collectors share one loaded stream. A teaser click looks the teaser up in the
 * supplied list and emits an open event carrying a SectionItem positioned at that teaser's index,
 * or sends an Error state. Analytics hooks forward straight to JustInAnalytics, and
 * checkForNewContent compares the first three ids with a fresh fetch.
 */
package au.net.rentatia.apollo.homescreen.justin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import au.net.rentatia.apollo.domain.usecase.GetTopicsContentTeasersByUrlUseCase
import au.net.rentatia.apollo.domain.usecase.UseCase
import au.net.rentatia.apollo.terminus.TerminusClient
import content.Section
import features.FeatureFlags
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import paging.JustInPagingSource
import paging.TerminusTeaserSource
import paging.invoke
import sections.SectionItem
import sections.SectionType
import state.JustInState
import teasers.Teaser
import teasers.TeaserAction
import teasers.TeaserEvent
import teasers.TeaserEvents
import teasers.TeaserMapper

/** [ViewModel] for `Just In` section. */
class JustInViewModel(
    private val getJustInTeasers: UseCase.GetJustInTeasersUseCase,
    private val terminusClient: TerminusClient,
    private val getTopicsContentTeasersByUrlUseCase: GetTopicsContentTeasersByUrlUseCase,
    private val justInAnalytics: JustInAnalytics
) : ViewModel() {

    companion object {

        /**
         * Section metadata attached to open events; position is the teaser's index in the clicked
         * list, so clicking the third teaser gives position 2.
         */
        private fun createSectionItem(index: Int) =
            SectionItem(
                id = "just_in",
                type = SectionType.TERMINUS,
                position = index,
                title = "Just In",
                contentType = "just_in",
                auid = JustInAnalytics.screenId
            )

        /**
         * Section handed to TeaserMapper for each item mapped by the non-Terminus paging source.
         */
        val justInSection = Section(
            "justin",
            "Just In",
            null,
            null,
            null,
            null,
            false,
            false,
            false,
            "abcapp://justin/dummy_content_url",
            null,
            null
        )
    }

    /**
     * prefetchDistance 1 asks for the next page of 20 only when display reaches the item just
     * before the end of loaded data.
     */
    private val pagingConfig = PagingConfig(pageSize = 20, prefetchDistance = 1)
    val contentPages = Pager(config = pagingConfig) {
        // The flag is read inside the factory, so it is checked each time the Pager creates a
        // source, such as after invalidation, not once at construction.
        if (FeatureFlags.isTerminusJustInEnabled()) {
            createTeaserSource()
        } else {
            createPagingSource()
        }
    }.flow.cachedIn(viewModelScope)

    /**
     * No replay or buffer: events emitted with no collector are lost, and with collectors emit
     * suspends until each has received the event.
     */
    private val eventsChannel = MutableSharedFlow<TeaserEvent>()
    val events: SharedFlow<TeaserEvent> = eventsChannel

    /**
     * receiveAsFlow hands each state to only one collector, and states sent before anyone collects
     * wait in the buffer.
     */
    private val stateChannel = Channel<JustInState>(Channel.BUFFERED)
    val state: Flow<JustInState> = stateChannel.receiveAsFlow()

    fun onTeasersDisplayed(teasers: List<Teaser>) = justInAnalytics.trackTeasersDisplayed(teasers)
    fun onScreenViewed() = justInAnalytics.trackScreenViewed()
    fun onRetry() = justInAnalytics.trackRetry()
    fun onRefreshed() = justInAnalytics.trackRefreshed()

    fun onTeaserClicked(id: String, items: List<Teaser>) {

        viewModelScope.launch {

            // indexOf uses equality, so if two equal teasers are in the list, the position comes
            // from the first.
            val teaser = items.firstOrNull { it.id == id }

            if (teaser == null) {
                stateChannel.send(JustInState.Error)
                return@launch
            }

            val index = items.indexOf(teaser)

            try {
                // OpenList gets the whole list and a position-to-SectionItem factory, while Open
                // and OpenLink use only the clicked index.
                when (teaser.action) {
                    is TeaserAction.Open -> eventsChannel.emit(
                        TeaserEvents.openEvent(
                            teaser,
                            createSectionItem(index)
                        )
                    )

                    is TeaserAction.OpenLink -> eventsChannel.emit(
                        TeaserEvents.openLinkEvent(
                            teaser,
                            createSectionItem(index)
                        )
                    )

                    is TeaserAction.OpenList -> eventsChannel.emit(
                        TeaserEvents.openListEvent(
                            items,
                            teaser
                        ) { createSectionItem(it) }
                    )
                }
            } catch (e: IndexOutOfBoundsException) {
                // Only IndexOutOfBoundsException becomes an Error state; other exceptions escape
                // the launched coroutine.
                stateChannel.send(JustInState.Error)
            }
        }
    }

    /**
     * Check if there is any new content in the backend vs what user currently has in the memory.
     *
     * @param currentItems What user has as the current items in the memory.
     * @return `false` if there is nothing new on the backend. `true` if there is a new item.
     */
    suspend fun checkForNewContent(currentItems: List<Teaser>): Boolean {
        // runCatching swallows any fetch failure, so a failed check reports false.
        var newItemsAvailable = false
        runCatching {
            if (currentItems.isEmpty()) {
                // This non-local return leaves the function with false when nothing is loaded yet.
                return newItemsAvailable
            }

            // Compare the ids of the first three items with a fresh fetch.
            val oldFirstItemIds = currentItems.take(3).map { it.id }

            // Example: held ids [a,b,c,d] against fetched [x,a,b] differ, giving true; a fetch
            // returning only [a,b] also differs from [a,b,c].
            val newFirstItemIds = getJustInTeasers(maxCount = 3).map { it.id }
            if (oldFirstItemIds != newFirstItemIds) {
                newItemsAvailable = true
            }
        }

        return newItemsAvailable
    }

    fun onError(ex: Throwable) = justInAnalytics.trackError(ex)

    private fun createPagingSource(): JustInPagingSource<Teaser> {

        return JustInPagingSource(
            getJustInTeasersUseCase = getJustInTeasers,
            getTopicsContentTeasersByUrlUseCase = getTopicsContentTeasersByUrlUseCase,
            mapper = { activityContentItem ->
                runCatching {
                    // A mapping exception is tracked and yields null for that item instead of
                    // propagating.
                    TeaserMapper.map(
                        activityContentItem,
                        justInSection,
                        true
                    )
                }.onFailure {
                    justInAnalytics.trackMappingError(it)
                }.getOrNull()
            }
        )
    }

    /**
     * Pages straight from the Terminus client, with no mapper or mapping-error tracking.
     */
    private fun createTeaserSource() = TerminusTeaserSource(terminusClient)
}
