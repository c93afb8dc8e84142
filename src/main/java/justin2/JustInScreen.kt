/*
 * Renders a paged list of teasers with pull-to-refresh, loading skeletons and an error snackbar,
 * all driven by a JustInState. JustInScreen collects the state's paging flow and derives error and
 * idle flags from its combined load states. Three effects react to those flags: one refreshes
 * after a pull gesture, one stops the indicator, and one reports errors. TeaserList draws the
 * items and any placeholders, and hands the loaded teasers back to the state. The tracker is
 * entered on every resume and exited on every pause or disposal.
 */
package justin2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.apollo.ui.ApolloScaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import app.teaser2.HeaderText
import app.teaser2.PlaceholderCard
import app.teaser2.ScalableAction
import app.teaser2.TeaserState
import app.teaser2.buildAccessibilityDescription
import app.topappbar.MainTopAppBar
import kotlinx.coroutines.flow.first
import teasers.TeaserNavigationData

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JustInScreen(
    state: JustInState,
    showLoadingItems: Boolean,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val pullToRefreshState = rememberPullToRefreshState()
    val teasers = state.getTeaserPages().collectAsLazyPagingItems()
    // These flags are recomputed on each recomposition caused by a load state change, which
    // restarts the effects keyed on them below.
    val hasError = hasErrorState(teasers.loadState)
    val isIdle = isNotLoading(teasers.loadState)

    // A pull gesture reloads the pages once nothing is loading any more
    LaunchedEffect(pullToRefreshState.isRefreshing) {
        if (pullToRefreshState.isRefreshing) {
            // snapshotFlow reads loadState as snapshot state, and first suspends until both
            // refresh and append are NotLoading, so the refresh is never started on top of a
            // running load; if isRefreshing turns false first, the wait is cancelled.
            snapshotFlow { isNotLoading(teasers.loadState) }.first { it }
            teasers.refresh()
        }
    }

    // Keyed on isIdle and hasError, so an error also restarts this effect, and
    // hasError then lets the indicator stop instead of waiting for both states to be NotLoading.
    LaunchedEffect(isIdle, hasError) {
        // The effect also runs on first composition and on every flag change while no refresh is
        // active, so the isRefreshing check keeps endRefresh from running when there is nothing to
        // end.
        if (pullToRefreshState.isRefreshing && (isIdle || hasError)) {
            pullToRefreshState.endRefresh()
        }
    }

    LaunchedEffect(hasError) {
        if (hasError) {
            // loadError also looks at prepend, but hasError only covers refresh and append, so an
            // error that occurs only in prepend never reaches this branch.
            state.setLoadError(loadError(teasers.loadState))
            // The reload action retries the failed page loads instead of starting a full refresh.
            state.showErrorLoadingContentSnackbar(
                context = context,
                onReloadClick = teasers::retry
            )
        }
    }

    LifecycleResumeEffect(Unit) {
        state.tracker.enter()
        onPauseOrDispose {
            state.tracker.exit()
        }
    }

    ApolloScaffold(
        topBar = { MainTopAppBar(state.actions) },
        snackbarHost = {
            SnackbarHost(state.snackbarHostState, snackbar = { Snackbar(it) })
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues)
                .nestedScroll(pullToRefreshState.nestedScrollConnection),
        ) {
            // When the options button is disabled, this passes null, and TeaserList then gives the
            // items no long-click action.
            TeaserList(
                state = state,
                teasers = teasers,
                showLoadingItems = showLoadingItems,
                onTeaserClick = if (state.options.isOptionsButtonEnabled) state::navigateToOptionsBottomSheet else null
            )
            PullToRefreshContainer(pullToRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

@Composable
private fun TeaserList(
    state: JustInState,
    teasers: LazyPagingItems<TeaserState>,
    showLoadingItems: Boolean,
    onTeaserClick: ((TeaserState) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    val loading = isLoading(teasers.loadState)

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
    ) {
        // Null slots are skipped, and indexing into teasers also tells the paging library which
        // item was accessed, which can trigger the next page load.
        items(teasers.itemCount) { i ->
            teasers[i]?.let { teaser ->
                val title = teaser.buildAccessibilityDescription(context)
                // The index i goes into the navigation data as the teaser's position, and content
                // is null when the teaser has no accessibility description.
                ScalableAction(
                    state = teaser,
                    content = if (title != null) {
                        { HeaderText(title) }
                    } else {
                        null
                    },
                    enabled = showLoadingItems,
                    onClick = {
                        state.setData(TeaserNavigationData(teaser.id, i, teaser.contentSource, teaser.contentType))
                    },
                    onClicklong = onTeaserClick?.let { onTeaserClick ->
                        { onTeaserClick(teaser) }
                    },
                )
            }
        }

        if (loading) {
            // For example, if refresh is Loading, append is NotLoading and getItemCount() returns
            // 10, ten skeletons are shown. If append is Loading, only one skeleton is shown.
            items(placeholderCount(teasers.loadState, state.getItemCount())) { i ->
                PlaceholderCard(state.options.isOptionsButtonEnabled, Modifier.testTag("Skeleton $i"))
            }
        }

        if (teasers.loadState.append is LoadState.NotLoading) {
            // This runs each time the list content is rebuilt, and itemSnapshotList.items leaves
            // out the null slots.
            state.setTeasers(teasers.itemSnapshotList.items)
        }
    }
}

private fun loadError(loadState: CombinedLoadStates): Throwable? {
    // Refresh errors take precedence over append errors, and append errors take precedence over
    // prepend errors.
    return if (loadState.refresh is LoadState.Error) {
        (loadState.refresh as LoadState.Error).error
    } else if (loadState.append is LoadState.Error) {
        (loadState.append as LoadState.Error).error
    } else if (loadState.prepend is LoadState.Error) {
        (loadState.prepend as LoadState.Error).error
    } else {
        null
    }
}

private fun hasErrorState(loadState: CombinedLoadStates): Boolean {
    return loadState.refresh is LoadState.Error || loadState.append is LoadState.Error
}

/**
 * isLoading and isNotLoading are not opposites: with refresh Error and append NotLoading, both
 * return false.
 */
private fun isLoading(loadState: CombinedLoadStates): Boolean {
    return loadState.refresh is LoadState.Loading || loadState.append is LoadState.Loading
}

private fun isNotLoading(loadState: CombinedLoadStates): Boolean {
    return loadState.refresh is LoadState.NotLoading && loadState.append is LoadState.NotLoading
}

// While appending, a single placeholder is enough
private fun placeholderCount(loadState: CombinedLoadStates, count: Int): Int {
    return if (loadState.append is LoadState.Loading) 1 else count
}
