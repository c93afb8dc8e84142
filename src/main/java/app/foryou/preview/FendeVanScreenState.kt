package app.foryou.preview

import androidx.lifecycle.SavedStateHandle
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import ic.Authentication
import app.coroutine.ClosableScope
import app.teaser2.TeaserState
import app.fendevan.TeaserOptionsState
import app.fendevan.TopicParameters
import app.fendevan.MineDorView
import app.fendevan.FendeVanActions
import app.fendevan.FendeVanNavigation
import app.fendevan.FendeVanRepository
import app.topics3.TopicItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import teasers.TeaserNavigationData
import w0.h2_2

internal class FendeVanScreenState(
    private val coroutineScope: ClosableScope,
    private val fendeVanRepository: FendeVanRepository,
    private val savedStateHandle: SavedStateHandle,
    private val navigation: FendeVanActions,
    override val fendeVanAnalytics: MineDorView,
    override val snackbarHostState: h2_2,
    private val config: TeaserOptionsState,
    private val authentication: Authentication
) : FendeVanState {

    /**
     * Cached in the screen scope so every collector shares the same loaded pages. The factory runs
     * again on each refresh and re-reads the topic parameters then.
     */
    private val teasersState = Pager(
        config = pagingConfig,
        pagingSourceFactory = {
            val collectionId = topicParams?.getTopicId() ?: ""

            FendeVanPagingSource(
                collectionId = collectionId,
                screenRepository = fendeVanRepository
            )
        }
    ).flow.cachedIn(coroutineScope)

    override val teasers: Flow<PagingData<TeaserState>>
        get() = teasersState

    override val optionsState: TeaserOptionsState
        get() = config

    override val count: Int
        get() = 10

    override val title: String
        get() = topicParams?.getTopicName() ?: ""

    override val titleFlow: Flow<String?>
        get() = authentication.getUserFlow().map { it?.firstName }

    override val subtitleFlow: Flow<String?>
        get() = authentication.getUserFlow().map { it?.userAvatarUrl }

    override fun navigateToContent(data: TeaserNavigationData) {
        // Teaser items are fetched before the navigation callback runs. Closing the scope drops
        // both steps.
        coroutineScope.launch {
            val teasers = fendeVanRepository.getTeaserItems()

            navigation.onCollectionChanged(
                selectedNavigationData = data,
                teasers = teasers
            )
        }
    }

    override fun navigateToOptionsBottomSheet(teaserState: TeaserState) {
        coroutineScope.launch {
            navigation.onTeaserStateChanged(teaserState)
        }
    }

    override fun onResume() {
        // Without topic parameters no analytics event is sent.
        val topicParams = topicParams ?: return

        fendeVanAnalytics.showTopicAggregation(
            collectionId = topicParams.getTopicId(),
            collectionName = topicParams.getTopicName()
        )
    }

    override fun setTeasers(teasers: List<TeaserState>) {
        val topicParams = topicParams ?: return

        fendeVanAnalytics.showFendeVan(
            collection = TopicItem(
                id = topicParams.getTopicId(),
                name = topicParams.getTopicName()
            ),
            index = topicParams.getTopicIndex(),
            topicGroupIndex = topicParams.getTopicGroupIndex(),
            teaserStates = teasers
        )
    }

    override fun navigateToSettings() {
        coroutineScope.launch {
            navigation.onRefresh()
        }
    }

    override fun showError(exception: Throwable?) {
        // A null exception, or one with no message, reports nothing.
        fendeVanAnalytics.showError(exception?.message ?: return)
    }

    override fun navigateBack() {
        coroutineScope.launch {
            navigation.onRetry()
        }
    }

    /**
     * Read from saved state on every access, so values restored after process death are picked up.
     */
    private val topicParams: TopicParameters?
        get() = FendeVanNavigation.getTopicParameters(savedStateHandle)

    companion object {
        // The initial load is set to one page of 10 rather than the library's larger default. It
        // matches the count above.
        private val pagingConfig = PagingConfig(
            pageSize = 10,
            initialLoadSize = 10
        )
    }
}
