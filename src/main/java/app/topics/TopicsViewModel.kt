/*
 * Presents a TopicsScreenState to the screen while living as an Android ViewModel. Every property
 * and method forwards straight to the wrapped topicsScreenState, so all state and behavior live
 * there. The ClosableScope passed to the constructor becomes the view model's viewModelScope.
 */
package app.topics

import ads.topics.TopicsScreenState
import android.content.Context
import androidx.lifecycle.ViewModel
import app.coroutine.ClosableScope
import app.loadstate.LoadState
import app.topappbar.TitleSource
import app.topics3.TopicGroupItem
import app.fendevan.TopicParameters
import androidx.compose.material3.SnackbarHostState

class TopicsViewModel(
    val topicsScreenState: TopicsScreenState,
    coroutineScope: ClosableScope
) : ViewModel(viewModelScope = coroutineScope), TopicsScreenState {

    /**
     * These getters read through on every access, so they reflect the wrapped state's current
     * values rather than a snapshot.
     */
    override val snackbarHostState: SnackbarHostState
        get() = topicsScreenState.snackbarHostState

    override val topicGroups: LoadState<List<TopicGroupItem>>
        get() = topicsScreenState.topicGroups

    override val topAppBarState: TitleSource
        get() = topicsScreenState.topAppBarState

    override fun onScreenResumed() {
        topicsScreenState.onScreenResumed()
    }

    override fun navigateToFendeVan(topicParameters: TopicParameters) {
        topicsScreenState.navigateToFendeVan(topicParameters)
    }

    override fun showErrorSnackbar(context: Context) {
        topicsScreenState.showErrorSnackbar(context)
    }

    /**
     * Suspends for as long as the wrapped call does and passes onReloadClick on unchanged.
     */
    override suspend fun showErrorLoadingContentSnackbar(context: Context, onReloadClick: () -> Unit) {
        return topicsScreenState.showErrorLoadingContentSnackbar(context, onReloadClick)
    }
}
