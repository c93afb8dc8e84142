package search

import android.content.Context
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.navigation5.NavigationHandler
import app.teaser.NavigationEvent
import app.ui.components.SnackbarModel
import app.ui.components.SomethingWentWrongSnackbar
import app.ui.components.showSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.navigation.NavController

/**
 * An abstraction of the behaviour that we need to hook up to the search screen's
 * Compose views.
 *
 * @param searchViewModel The search view model.
 * @param navController The navigation system.
 * @param context The context that allows us to find resources and load side effects.
 * @param scaffoldState Provider for the scaffold state that allows display of snackbars.
 * @param openTeaserEventNavigator Navigator that can open teasers after being clicked.
 */
class SearchScreenState(
    val searchViewModel: SearchViewModel,
    private val navController: NavController,
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val coroutineScope: CoroutineScope,
    val scaffoldState: ScaffoldState,
    private val openTeaserEventNavigator: NavigationHandler,
) {
    /**
     * @return true if the user's actually in a search session.
     */
    @Composable
    fun isSearchOpen(): Boolean = searchViewModel.loadingStateFlow.collectAsStateWithLifecycle().value

    /**
     * @return the search term used for query.
     */
    @Composable
    fun getQuery(): String = searchViewModel.searchTermFlow.collectAsStateWithLifecycle().value

    /**
     * @return search results.
     */
    @Composable
    fun getSearchState(): SearchState = searchViewModel.resultsFlow.collectAsStateWithLifecycle().value

    fun navigateBack() {
        navController.navigateUp()
    }

    /**
     * Despite the name, this collects eventFlow and shows each SnackbarModel. repeatOnLifecycle
     * cancels collection below STARTED and restarts it on return, and it suspends until the
     * lifecycle is destroyed, so call it from its own coroutine.
     */
    suspend fun observeErrorSnackbarEvents() = lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        searchViewModel.eventFlow.collect(TeaserEventCollector())
    }

    /**
     * Observes teaser open events while the lifecycle is at least started.
     */
    suspend fun observeOpenTeaserEvents() = lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each NavigationEvent from actionChannelFlow goes to openTeaserEventNavigator through
        // QueryErrorCollector.
        searchViewModel.actionChannelFlow.collect(QueryErrorCollector())
    }

    fun clearSearchTerm() = searchViewModel.onRefresh()
    fun submitSearch() = searchViewModel.endSession()
    fun updateTerm(newTerm: String) = searchViewModel.onSearchTermUpdated(newTerm)
    fun selectItem(id: String) = searchViewModel.onTeaserClicked(id)

    /**
     * Launched in coroutineScope because this is handed over as a plain callback, while
     * showSnackbar suspends.
     */
    private fun showNavigationError() {
        coroutineScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(context, SomethingWentWrongSnackbar)
        }
    }

    private inner class TeaserEventCollector : FlowCollector<SnackbarModel> {
        override suspend fun emit(value: SnackbarModel) {
            handleTeaser(value)
        }

        /**
         * This runs inside collect, so the next event is not taken until this call returns.
         */
        private suspend fun handleTeaser(snackbarModel: SnackbarModel) {
            scaffoldState.snackbarHostState.showSnackbar(context, snackbarModel)
        }
    }

    private inner class QueryErrorCollector : FlowCollector<NavigationEvent> {
        override suspend fun emit(value: NavigationEvent) {
            handleErrorEvent(value)
        }

        /**
         * showNavigationError is passed as a callback; it starts its own coroutine, so it can be
         * invoked from non-suspending code.
         */
        private suspend fun handleErrorEvent(event: NavigationEvent) {
            openTeaserEventNavigator.handleEvent(
                event,
                ::showNavigationError
            )
        }
    }
}
