/*
 * Connects JustInViewModel to the Compose screen. It exposes the paged teasers for a composable.
 * It also has two suspend observers that turn view-model flow emissions into snackbars or
 * navigation while the lifecycle is at least STARTED. Each observer suspends until the lifecycle
 * is destroyed, so each needs its own coroutine.
 */
package justin3

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.navigation5.NavigationHandler
import app.teaser.TeaserViewData
import app.ui.components.SomethingWentWrongSnackbar
import app.ui.components.showSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class JustInScreenState(
    private val justInViewModel: JustInViewModel,
    val scaffoldState: ScaffoldState,
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val coroutineScope: CoroutineScope,
    private val openTeaserEventNavigator: NavigationHandler
) {
    @Composable
    fun collectTopics(): LazyPagingItems<TeaserViewData> {
        return justInViewModel.teasers.collectAsLazyPagingItems()
    }

    suspend fun observeErrorEvents() {
        // Collection is cancelled when the lifecycle drops below STARTED and restarted from
        // scratch when it returns.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            justInViewModel.navigation.collect { snackbarModel ->
                showSnackbar(scaffoldState.snackbarHostState, context, snackbarModel)
            }
        }
    }

    suspend fun observeOpenTeaserEvents() {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            justInViewModel.events.collect { event ->
                openTeaserEventNavigator.handleEvent(event, ::showNavigationError)
            }
        }
    }

    /**
     * Passed to handleEvent as its failure callback; it launches on coroutineScope so a snackbar
     * can be shown from a plain, non-suspending callback.
     */
    private fun showNavigationError() {
        coroutineScope.launch {
            showSnackbar(scaffoldState.snackbarHostState, context, SomethingWentWrongSnackbar)
        }
    }
}
