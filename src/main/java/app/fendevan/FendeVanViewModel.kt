/*
 * Lets the topic teaser screen's state live in the Android ViewModel lifecycle. The navigation
 * route obtains it through hiltViewModel, so one instance lasts as long as its back stack entry.
 * Every call the screen makes passes straight through to the injected FendeVanState. Loading,
 * paging, navigation and snackbar behavior therefore all sit in that delegate, and changes to them
 * belong there.
 */
package app.fendevan

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import app.coroutine.ClosableScope
import app.foryou.preview.FendeVanState
import androidx.paging.PagingData
import app.teaser2.TeaserState
import teasers.TeaserNavigationData
import kotlinx.coroutines.flow.Flow

/**
 * Forwards every member of FendeVanState to the injected instance and keeps no state of its
 * own. Passing the scope to ViewModel closes it when the ViewModel is cleared.
 */
class FendeVanViewModel(
    private val fendeVanScreenState: FendeVanState,
    coroutineScope: ClosableScope
) : ViewModel(viewModelScope = coroutineScope), FendeVanState {

    override fun loadTopicData(data: TeaserNavigationData) {
        fendeVanScreenState.loadTopicData(data)
    }

    /**
     * Property getters read the delegate on every access instead of caching, so each read reflects
     * the delegate's current value.
     */
    override val optionsState: TeaserOptionsState
        get() = fendeVanScreenState.optionsState

    override val count: Int
        get() = fendeVanScreenState.count

    override fun navigateToOptionsBottomSheet(teaserState: TeaserState) {
        fendeVanScreenState.navigateToOptionsBottomSheet(teaserState)
    }

    /**
     * Returns the delegate's own flow, so collecting it here behaves exactly like collecting it on
     * the delegate.
     */
    override val teasers: Flow<PagingData<TeaserState>>
        get() = fendeVanScreenState.teasers

    override val title: String
        get() = fendeVanScreenState.title

    override fun onResume() {
        fendeVanScreenState.onResume()
    }

    override fun setTeasers(teasers: List<TeaserState>) {
        fendeVanScreenState.setTeasers(teasers)
    }

    override val subtitleFlow: Flow<String?>
        get() = fendeVanScreenState.subtitleFlow

    override fun navigateToSettings() {
        fendeVanScreenState.navigateToSettings()
    }

    override val titleFlow: Flow<String?>
        get() = fendeVanScreenState.titleFlow

    /**
     * Suspends for as long as the delegate's call does, so the caller's coroutine waits for the
     * snackbar handling to finish.
     */
    override suspend fun showErrorLoadingContentSnackbar(context: Context, onReloadClick: () -> Unit) {
        fendeVanScreenState.showErrorLoadingContentSnackbar(context, onReloadClick)
    }

    /**
     * A null exception is passed on unchanged, and the delegate decides how to handle it.
     */
    override fun showError(exception: Throwable?) {
        fendeVanScreenState.showError(exception)
    }

    override fun navigateBack() {
        fendeVanScreenState.navigateBack()
    }

    override val snackbarHostState: SnackbarHostState
        get() = fendeVanScreenState.snackbarHostState
}
