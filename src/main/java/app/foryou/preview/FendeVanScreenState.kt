/*
 * Backs a screen that pages teasers for one topic and passes user actions on to navigation and
 * analytics callbacks. Topic parameters are read again from the SavedStateHandle on every access,
 * so the title, the paging source and the analytics events all use the current saved values. When
 * no topic is saved, paging uses an empty collection id and analytics events are skipped. The
 * pager flow is cached in the supplied scope, and navigation callbacks run in coroutines launched
 * there.
 */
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
import app.fendevan.MineDorActions
import app.fendevan.getTopicParameters
import app.fendevan.FendeVanRepository
import app.topics3.TopicItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import teasers.TeaserNavigationData
import androidx.compose.material3.SnackbarHostState

internal class FendeVanScreenState(
    private val coroutineScope: ClosableScope,
    private val fendeVanRepository: FendeVanRepository,
    private val savedStateHandle: SavedStateHandle,
    private val navigation: MineDorActions,
    private val fendeVanAnalytics: MineDorView,
    override val snackbarHostState: SnackbarHostState,
    private val config: TeaserOptionsState,
    private val authentication: Authentication
) : FendeVanState {

    /**
     * The factory runs for each new paging source, on the first load and after an invalidation,
     * and reads topicParams again each time, using "" when none is saved. cachedIn keeps the
     * loaded pages in coroutineScope, so a collector that subscribes again does not trigger a
     * reload.
     */
    private val teasersState = Pager(
        config = pagingConfig,
        pagingSourceFactory = {
            val collectionId = topicParams?.topicId ?: ""

            FendeVanPagingSource(
                collectionId = collectionId,
                repository = fendeVanRepository
            )
        }
    ).flow.cachedIn(coroutineScope)

    override val teasers: Flow<PagingData<TeaserState>>
        get() = teasersState

    override val optionsState: TeaserOptionsState
        get() = config

    /**
     * This is fixed at 10, the same value as pageSize and initialLoadSize in pagingConfig.
     */
    override val count: Int
        get() = 10

    override val title: String
        get() = topicParams?.topicName ?: ""

    /**
     * Emits null whenever userFlow emits a null user.
     */
    override val titleFlow: Flow<String?>
        get() = authentication.userFlow.map { it?.firstName }

    override val subtitleFlow: Flow<String?>
        get() = authentication.userFlow.map { it?.userAvatarUrl }

    /**
     * The repository fetch finishes first, and only then does navigation receive the fetched items
     * as collectionIds together with the navigation data.
     */
    override fun loadTopicData(data: TeaserNavigationData) {
        coroutineScope.launch {
            val teasers = fendeVanRepository.getTeaserItems()

            navigation.onCollectionChanged(
                data = data,
                collectionIds = teasers
            )
        }
    }

    override fun navigateToOptionsBottomSheet(teaserState: TeaserState) {
        coroutineScope.launch {
            navigation.onTeaserStateChanged(teaserState)
        }
    }

    override fun onResume() {
        // Without topic parameters, no aggregation event is sent.
        val topicParams = topicParams ?: return

        fendeVanAnalytics.showTopicAggregation(
            topicId = topicParams.topicId,
            topicName = topicParams.topicName
        )
    }

    override fun setTeasers(teasers: List<TeaserState>) {
        // For example, when no topic is saved, the teaser list is dropped without being logged.
        val topicParams = topicParams ?: return

        fendeVanAnalytics.showFendeVan(
            topic = TopicItem(
                id = topicParams.topicId,
                name = topicParams.topicName
            ),
            topicIndex = topicParams.topicIndex,
            topicGroupIndex = topicParams.topicGroupIndex,
            teasers = teasers
        )
    }

    override fun navigateToSettings() {
        coroutineScope.launch {
            navigation.onRefresh()
        }
    }

    override fun showError(exception: Throwable?) {
        // Returns without logging when the exception or its message is null.
        fendeVanAnalytics.showError(exception?.message ?: return)
    }

    override fun navigateBack() {
        coroutineScope.launch {
            navigation.onRetry()
        }
    }

    /**
     * This value is computed on every read and never cached, so it always reflects the handle's
     * current contents.
     */
    private val topicParams: TopicParameters?
        get() = savedStateHandle.getTopicParameters()

    companion object {
        private val pagingConfig = PagingConfig(
            pageSize = 10,
            initialLoadSize = 10
        )
    }
}
