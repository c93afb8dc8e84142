/*
 * Connects the saved-articles view model to the screen by turning one-shot events into snackbars
 * and navigation and exposing its state flows to composables. Each collect method suspends in
 * repeatOnLifecycle, which collects only while the lifecycle is at least STARTED, restarts after
 * each stop and returns only when the lifecycle is destroyed. Because of that, the two collect
 * methods must run in separate coroutines. Removal events feed showItemRemovedSnackbar, which may
 * call back into the view model to undo.
 */
package app.saved3

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.resources.StringResources
import app.teaser.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector

class SavedScreenState (
    private val context: Context,
    private val lifecycle: Lifecycle,
    val scaffoldState: ScaffoldState,
    private val savedViewModel: SavedViewModel,
    private val navigateToArticle : (NavigationEvent.OpenArticleEvent) -> Unit
){
    /**
     * Emit waits for the snackbar to finish before it returns, so removal events are handled one
     * at a time.
     */
    private class ItemRemovedCollector(private val ItemRemovedCollector: SavedScreenState): FlowCollector<SavedViewModel.RecentlyRemoved> {
        override suspend fun emit(recentlyRemoved: SavedViewModel.RecentlyRemoved) {
            ItemRemovedCollector.showItemRemovedSnackbar(recentlyRemoved)
        }
    }

    private class ArticleNavigationCollector(private val screenState: SavedScreenState): FlowCollector<NavigationEvent.OpenArticleEvent> {
        override suspend fun emit(article: NavigationEvent.OpenArticleEvent) {
            screenState.navigateToArticle(article)
        }
    }

    suspend fun collectItemRemovedEvents(){
        lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            savedViewModel.recentlyRemoved.collect(ItemRemovedCollector(this@SavedScreenState))
        }
    }
    suspend fun collectNavigateToArticleEvents(){
        lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            savedViewModel.navigationEvents.collect(ArticleNavigationCollector(this@SavedScreenState))
        }
    }

    @Composable
    fun isSavedEnabled(): Boolean {
        // Reads isRefreshing as lifecycle-aware Compose state, so the caller recomposes when the
        // value changes.
        return savedViewModel.isRefreshing.collectAsStateWithLifecycle().value
    }

    @Composable
    fun getUiState(): ArticlesState {
        return savedViewModel.uiState.collectAsStateWithLifecycle().value
    }

    // Shows an undo snackbar and restores the removed item if its action is taken.
    private suspend fun showItemRemovedSnackbar(
        recentlyRemoved: SavedViewModel.RecentlyRemoved) {
        val result = scaffoldState.snackbarHostState.showSnackbar(
            message = context.getString(StringResources.mesg_undo_remove_saved),
            actionLabel = context.getString(StringResources.undo_remove_saved_button),
            duration = SnackbarDuration.Long
        )
        // A timeout or swipe-away returns Dismissed, which leaves the removal in place.
        if (result == SnackbarResult.ActionPerformed) {
            savedViewModel.undoRemoval(recentlyRemoved)
        }
    }
}
