/*
 * Turns search terms into paged teaser results and forwards navigation and analytics events.
 * search() trims each term and emits it into a shared flow, and results maps each term to a new
 * Pager. The Pager's sources come from an inner factory that also stores the newest source, and
 * onResultClick reads its query and ranking for reporting. Navigation calls are launched in the
 * given scope, and the paged flow is cached in that same scope.
 */
package app.search3

import androidx.compose.material3.SnackbarHostState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.coroutine.ClosableScope
import app.teaser2.TeaserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import teasers.TeaserNavigationData

class SearchScreenStateImpl(
    private val searchRepository: SearchRepository,
    private val coroutineScope: ClosableScope,
    private val navigation: SearchDataSource,
    private val searchAnalytics: SearchAnalytics,
    override val snackbarHostState: SnackbarHostState,
    override val config: TeaserOptionsButtonState,
) : SearchScreenState {

  // Most recently created paging source, read when reporting result clicks.
  private var pagingSource: CardListSectionItemMapper? = null

  private val searchQueries: MutableSharedFlow<String> = MutableSharedFlow()
  /**
   * filterNotNull below removes the leading null, so no pager exists until the first search.
   */
  private val searches: Flow<String?> = searchQueries.asSharedFlow().onStart<String?> { emit(null) }

  override val results: Flow<PagingData<TeaserState>> =
      searches
          .filterNotNull()
          .flatMapLatest { searchTerm ->
            Pager(
                    config = DEFAULT_CONFIG,
                    pagingSourceFactory = SearchPagingSourceFactory(searchTerm),
                )
                .flow
          }
          .cachedIn(coroutineScope)

  /**
   * Matches the page size set in DEFAULT_CONFIG.
   */
  override val pageSize: Int
    get() = 10

  override fun navigateUp() {
    coroutineScope.launch { navigation.refresh() }
  }

  override fun navigateToContent(data: TeaserNavigationData) {
    coroutineScope.launch { navigation.recordTeaserClick(data) }
  }

  override fun navigateToOptionsBottomSheet(teaserState: TeaserState) {
    coroutineScope.launch { navigation.submitTeaserState(teaserState) }
  }

  override fun onResultClick(data: TeaserNavigationData) {
    // Until a paging source has been built, orEmpty turns both null values into empty text.
    val query = pagingSource?.query.orEmpty()
    val ranking = pagingSource?.ranking.orEmpty()
    searchAnalytics.trackTeaserClick(searchTerm = query, queryId = ranking, teaserData = data)
  }

  override fun onScreenShown() {
    searchAnalytics.trackSearch()
  }

  override fun search(searchTerm: String) {
    val trimmedSearchTerm = searchTerm.trim()
    // Whitespace-only terms are ignored; for example, "   " trims to empty and starts no search.
    if (trimmedSearchTerm.isNotEmpty()) {
      coroutineScope.launch { searchQueries.emit(trimmedSearchTerm) }
    }
  }

  private inner class SearchPagingSourceFactory(private val searchTerm: String) :
      () -> PagingSource<Int, TeaserState> {
    override fun invoke(): PagingSource<Int, TeaserState> {
      val source = CardListSectionItemMapper(searchRepository, searchTerm, searchAnalytics)
      // Paging calls this for each new source, including after invalidation, so the field tracks
      // the newest source.
      pagingSource = source
      return source
    }
  }

  private companion object {
    val DEFAULT_CONFIG = PagingConfig(pageSize = 10, prefetchDistance = 1)
  }
}
