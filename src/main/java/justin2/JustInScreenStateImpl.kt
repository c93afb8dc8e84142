/*
 * Backs the Just In screen: it exposes a cached, paged flow of TeaserState items loaded through
 * JustInPagingSource from the repository, and forwards user actions to the state store and the
 * analytics sink. setData and navigateToOptionsBottomSheet launch coroutines in the injected
 * scope, so they return before the store has been updated. Teaser lists and load errors are sent
 * to the sink through tracker.
 */
package justin2

import androidx.compose.material3.SnackbarHostState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.coroutine.ClosableScope
import app.teaser2.TeaserState
import app.topappbar.TitleSource
import justin.JustInRepository
import justin.JustInSink
import justin.JustInStateStore
import justin.TeaserOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import teasers.TeaserNavigationData

/**
 * Screen state that helps to manage [TeaserState]s for the Just In screen.
 */
class JustInScreenStateImpl(
    private val coroutineScope: ClosableScope,
    private val justInRepository: JustInRepository,
    private val navigation: JustInStateStore,
    private val justInAnalytics: JustInSink,
    override val actions: TitleSource,
    override val snackbarHostState: SnackbarHostState,
    private val config: TeaserOptions,
) : JustInState {

    /**
     * cachedIn keeps loaded pages in coroutineScope, so every collector of getTeaserPages shares
     * one paging stream instead of starting a new load. The factory reference gives Paging a fresh
     * JustInPagingSource each time the previous one is invalidated.
     */
    private val pagedTeasers = Pager(
        config = defaultPagingConfig,
        pagingSourceFactory = ::createPagingSource
    ).flow.cachedIn(coroutineScope)

    override val options: TeaserOptions get() = config

    /**
     * Returns the constant 10, the same value as pageSize, whatever has actually loaded.
     */
    override fun getItemCount(): Int = 10

    override fun setData(data: TeaserNavigationData) {
        // The seen ids are fetched inside the coroutine, at the same time as the refresh, rather
        // than when setData is called.
        coroutineScope.launch {
            navigation.refreshCollections(data, justInRepository.getSeenIds())
        }
    }

    override fun navigateToOptionsBottomSheet(teaserState: TeaserState) {
        coroutineScope.launch {
            navigation.saveTeaserState(teaserState)
        }
    }

    override fun getTeaserPages(): Flow<PagingData<TeaserState>> = pagedTeasers

    override fun setTeasers(teasers: List<TeaserState>) {
        tracker.publishTeasers(teasers)
    }

    override fun setLoadError(exception: Throwable?) {
        // A null exception, or one whose message is null, reports nothing.
        exception?.message?.let {
            tracker.reportError(it)
        }
    }

    override val tracker: JustInSink
        get() = justInAnalytics

    private fun createPagingSource():
            JustInPagingSource {
        return JustInPagingSource(justInRepository)
    }

    companion object {
        /**
         * Both the first load and later pages ask for 10 items. Without initialLoadSize,
         * PagingConfig defaults it to three times pageSize, which would make the first load 30.
         */
        private val defaultPagingConfig = PagingConfig(
            pageSize = 10,
            initialLoadSize = 10
        )
    }
}
