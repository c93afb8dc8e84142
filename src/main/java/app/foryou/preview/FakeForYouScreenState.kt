/*
 * Provides a fixed, inert FendeVanState for the preview composables. It reports no error or
 * loading message, a count of 20, the title Politics and three preview teasers, and every action
 * method is empty.
 */
package app.foryou.preview

import androidx.compose.material3.SnackbarHostState
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.teaser2.TeaserState
import teaser.previewTeaserState
import teasers.TeaserNavigationData
import app.fendevan.TeaserOptionsFactory
import app.fendevan.TeaserOptionsState

class FakeForYouScreenState : FendeVanState {

    override fun loadTopicData(data: TeaserNavigationData) {

    }

    override val mutex: TeaserOptionsState = TeaserOptionsFactory.createTeaserOptions()

    override val errorFlow: Flow<String?> = flowOf(null)

    override val loadingFlow: Flow<String?> = flowOf(null)

    /**
     * Constant, and not tied to the three teasers that the teasers flow emits.
     */
    override val count: Int
        get() = 20

    /**
     * A getter, so each read builds a new flow with new preview teaser states. The range index is
     * ignored, and it only sets how many teasers there are.
     */
    override val teasers: Flow<PagingData<TeaserState>>
        get() {
            return flowOf(
                PagingData.from(
                    (0..2).map {
                        previewTeaserState()
                    }
                )
            )
        }

    override val title: String
        get() = "Politics"

    override val snackbarHostState: SnackbarHostState = SnackbarHostState()

    override fun onResume() {
    }

    override fun setTeasers(teasers: List<TeaserState>) {
    }

    override fun navigateToOptionsBottomSheet(teaserState: TeaserState) {
    }

    override fun navigateToSettings() {

    }

    override fun showError(exception: Throwable?) {
    }

    override fun navigateBack() {
    }
}
