/*
 * Exposes a JustInState as an Android ViewModel by forwarding every member to the JustInState
 * passed in. No logic lives here. Data setters, paging, snackbar and tracking all go straight
 * through to the delegate. The ClosableScope given to the constructor becomes this ViewModel's
 * viewModelScope.
 */
package justin

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import app.coroutine.ClosableScope
import justin2.JustInState
import kotlinx.coroutines.flow.Flow
import app.teaser2.TeaserState
import teasers.TeaserNavigationData
import app.topappbar.TitleSource

class JustInViewModel(
    justInScreenState: JustInState,
    coroutineScope: ClosableScope,
) : JustInState, ViewModel(viewModelScope = coroutineScope) {

    /**
     * Each getter reads through the delegate on every access, so options, actions, tracker and
     * snackbarHostState reflect the delegate's current values rather than a copy taken at
     * construction.
     */
    private val delegate = justInScreenState

    override fun setData(data: TeaserNavigationData) {
        delegate.setData(data)
    }

    override val options: TeaserOptions
        get() = delegate.options

    override fun getItemCount(): Int =
        delegate.getItemCount()

    override fun navigateToOptionsBottomSheet(teaserState: TeaserState) {
        delegate.navigateToOptionsBottomSheet(teaserState)
    }

    override fun getTeaserPages(): Flow<PagingData<TeaserState>> =
        delegate.getTeaserPages()

    override val actions: TitleSource
        get() = delegate.actions

    override fun setTeasers(teasers: List<TeaserState>) {
        delegate.setTeasers(teasers)
    }

    override fun setLoadError(exception: Throwable?) {
        delegate.setLoadError(exception)
    }

    override val tracker: JustInSink
        get() = delegate.tracker

    /**
     * This call suspends until the delegate's snackbar call returns.
     */
    override suspend fun showErrorLoadingContentSnackbar(context: Context, onReloadClick: () -> Unit) {
        delegate.showErrorLoadingContentSnackbar(context = context, onReloadClick = onReloadClick)
    }

    override val snackbarHostState: SnackbarHostState
        get() = delegate.snackbarHostState
}
