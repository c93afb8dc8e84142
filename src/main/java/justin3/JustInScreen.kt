/*
 * Renders a paged feed of teasers with pull-to-refresh, a loading row, an error row with retry and
 * a new-content snackbar, and sends each user action back to JustInViewModel. JustInScreen builds
 * a remembered JustInScreenState, starts its open-teaser and error observers, hooks resume and
 * pause to the view model, then collects the paged items from the state. Those items go to
 * JustInList, which derives loading and error flags from their load state and passes them to
 * buildItemList to lay out the lazy rows. Load-state changes flow back: a finished refresh passes
 * the loaded snapshot to onTeasersLoaded, and errors reach onError.
 */
package justin3

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.navigation5.NavigationHandler
import app.navigation5.rememberNavigationHandler
import app.resources.DrawableIds
import app.resources.StringResources
import app.teaser.TeaserCard
import app.teaser.TeaserViewData
import app.ui.components.ApolloButton
import app.ui.components.ContentLayout
import app.ui.components.NewContentAlert
import app.ui.components.SomethingWentWrongSnackbar
import app.ui.components.onPauseEffect
import app.ui.components.onResumeEffect
import app.ui.components.showSnackbar
import app.ui.components.weatherHomeScreen
import gesture.detectInteraction
import kotlinx.coroutines.CoroutineScope
import theme2.ThemedContent

/**
 * Reports refresh and append errors to onErrorSeen and sends touch interaction to onInteraction;
 * the pull indicator and the lazy rows are both driven by flags read from the same loadState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun JustInList(
    items: LazyPagingItems<TeaserViewData>,
    onTeaserClicked: (String) -> Unit,
    onErrorSeen: (Throwable) -> Unit,
    onInteraction: () -> Unit,
) {
    val loadState = items.loadState
    // The pull indicator follows refresh loading, not append, so it spins while the list
    // refreshes and not while the next page loads.
    val isRefreshing = loadState.refresh is LoadState.Loading
    // Shows the loading row until append reports the end of pagination, and hides it on a refresh
    // error so the error content stands alone.
    val showLoadingIndicator =
        !loadState.append.endOfPaginationReached && loadState.refresh !is LoadState.Error
    // True when either refresh or append failed, so an append failure shows the error row below
    // the items already loaded.
    val showErrorMessage =
        loadState.refresh is LoadState.Error || loadState.append is LoadState.Error

    // Keyed on the boolean, so the effect reruns only when the error flag flips or the callback
    // changes. Each run reads loadState afresh and may report both errors in one pass. A new error
    // that arrives while the flag stays true does not restart it.
    LaunchedEffect(showErrorMessage, onErrorSeen) {
        (items.loadState.refresh as? LoadState.Error)?.let { onErrorSeen(it.error) }
        (items.loadState.append as? LoadState.Error)?.let { onErrorSeen(it.error) }
    }

    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { requestRefresh(items) },
    )

    // pointerInput is keyed on onInteraction so the detector restarts if the callback changes;
    // pullRefresh covers the whole box, so a pull anywhere over the list triggers it.
    Box(
        Modifier
            .pointerInput(onInteraction) {
                detectInteraction(onInteraction)
            }
            .pullRefresh(pullRefreshState)
    ) {
        LazyColumn {
            buildItemList(items, showLoadingIndicator, showErrorMessage, onTeaserClicked)
        }

        // Declared after the LazyColumn so it draws on top of the list, anchored at the top
        // centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Starts a new refresh, which puts refresh into Loading and so turns isRefreshing back to true.
 */
private fun requestRefresh(items: LazyPagingItems<TeaserViewData>) {
    items.refresh()
}

/**
 * Row order is one row per item, then the optional loading row, then the optional error row, and
 * always a trailing spacer. For example, 20 loaded teasers while more pages remain and no refresh
 * error give 22 rows.
 */
private fun LazyListScope.buildItemList(
    items: LazyPagingItems<TeaserViewData>,
    showLoadingIndicator: Boolean,
    showErrorMessage: Boolean,
    onTeaserClicked: (String) -> Unit,
) {
    items(items.itemCount) { index ->
        val teaser = items[index] ?: return@items
        Box {
            TeaserCard(
                teaserViewData = teaser,
                onClick = { onTeaserClicked(teaser.id) },
            )
            // Aligned to the bottom of the Box so it overlays the card's lower edge as a
            // separator.
            Divider(
                modifier = Modifier.align(Alignment.BottomStart),
            )
        }
    }

    if (showLoadingIndicator) {
        item {
            LoadingIndicator()
        }
    }

    if (showErrorMessage) {
        item {
            ErrorContent(
                onRetryClicked = { items.retry() },
            )
        }
    }

    // Always added, so the list ends with 128 dp of empty space even when there are no items.
    item {
        Spacer(modifier = Modifier.height(128.dp))
    }
}

/**
 * Both LaunchedEffects are keyed on state, so their observers keep running for as long as the same
 * remembered state instance is kept.
 */
@Composable
fun JustInScreen(
    viewModel: JustInViewModel = hiltViewModel(),
    navController: NavController,
) = ThemedContent {
    val state = rememberJustInScreenState(viewModel, navController)

    LaunchedEffect(state) {
        state.observeOpenTeaserEvents()
    }

    LaunchedEffect(state) {
        state.observeErrorEvents()
    }

    // Each resume calls onRefresh and each pause calls onLoading on the view model.
    onResumeEffect {
        viewModel.onRefresh()
    }

    onPauseEffect {
        viewModel.onLoading()
    }

    val items = state.collectTopics()

    // Restarts on every load-state change. Only when refresh is NotLoading does it pass the loaded
    // items (placeholders excluded) to onTeasersLoaded. Refresh also stays NotLoading while later
    // pages append, so this can fire again after appends.
    LaunchedEffect(items.loadState) {
        if (items.loadState.refresh is LoadState.NotLoading) {
            viewModel.onTeasersLoaded(items.itemSnapshotList.items)
        }
    }

    // The new-content check runs against the currently loaded items, and the alert is disabled
    // while the next page is loading.
    NewContentAlert(
        snackbarHostState = state.scaffoldState.snackbarHostState,
        onRefreshClicked = { items.refresh() },
        checkForNewContent = { viewModel.checkForNewContent(items.itemSnapshotList.items) },
        disabled = items.loadState.append is LoadState.Loading,
    )

    // A teaser click sends its id together with the loaded snapshot; interactions go to onEmpty
    // and load errors to onError.
    ContentLayout(
        scaffoldState = state.scaffoldState,
        topBar = {
            weatherHomeScreen(navController = navController)
        },
        content = {
            JustInList(
                items = items,
                onTeaserClicked = { teaserId ->
                    viewModel.onTeaserClicked(teaserId, items.itemSnapshotList.items)
                },
                onErrorSeen = viewModel::onError,
                onInteraction = viewModel::onEmpty,
            )
        },
    )
}

/**
 * A centred column of icon, message and retry button, spaced 16 dp apart; the icon has no content
 * description because the text carries the message.
 */
@Composable
private fun ErrorContent(
    onRetryClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Icon(
            painter = painterResource(DrawableIds.ic_error),
            contentDescription = null,
        )

        Text(
            text = stringResource(StringResources.error_loading_content),
        )

        ApolloButton(onClick = onRetryClicked) {
            Text(text = stringResource(StringResources.retry_button_text))
        }
    }
}

/**
 * A full-width row with a centred spinner, used as the list's loading row.
 */
@Composable
internal fun LoadingIndicator() {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp)
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * The defaults take the scaffold state, context, lifecycle, coroutine scope and navigation handler
 * from composition. The state is rebuilt only when one of these keys or the view model changes.
 * The handler's default captures scaffoldState and context, so it depends on the parameters
 * declared before it.
 */
@Composable
private fun rememberJustInScreenState(
    viewModel: JustInViewModel,
    navController: NavController,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    context: Context = LocalContext.current,
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    navigationHandler: NavigationHandler = rememberNavigationHandler(navController, onAudioPlayerError = {
        // Shown when the audio player reports a failure.
        scaffoldState.snackbarHostState.showSnackbar(context, SomethingWentWrongSnackbar)
    }),
) = remember(
    viewModel,
    scaffoldState,
    context,
    lifecycle,
    coroutineScope,
    navigationHandler
) {
    JustInScreenState(
        viewModel,
        scaffoldState,
        context,
        lifecycle,
        coroutineScope,
        navigationHandler,
    )
}
