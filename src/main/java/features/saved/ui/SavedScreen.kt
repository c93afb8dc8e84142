/*
 * Shows the saved-stories list from a SavedView, with a back button that calls onDismissed and a
 * snackbar host driven by the view's SnackbarHostState. On every resume the screen asks the view
 * to reload through onRetry. It then passes the view's load state to AsyncContent, with a ten-row
 * skeleton for loading, the empty preview for errors and the teaser list for content. Swiping a
 * teaser away calls onItemSelected and shows a removal snackbar whose undo action calls onRefresh,
 * while tapping a teaser sends its navigation data to showItems.
 */
package features.saved.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.loadstate.LoadState
import app.ui.state.AsyncContent
import app.saved2.TeaserSink
import app.saved2.FeatureConfig
import app.saved2.createNoOpTeaserSink
import app.saved2.createTeaserOptions
import app.R
import app.topappbar.BackButton
import app.apollo.ui.ApolloScaffold
import app.teaser2.AccessibleLoadingSkeleton
import app.teaser2.TeaserState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import teasers.TeaserNavigationData

/**
 * Placeholder list shown while teasers load; its rows shimmer only when heightStreamed is true.
 */
@Composable
private fun SavedScreenSkeleton(
    heightStreamed: Boolean,
    modifier: Modifier = Modifier
) {
    LazyColumn(modifier = modifier) {
        buildSkeletonList(heightStreamed)
    }
}

private fun LazyListScope.buildSkeletonList(heightStreamed: Boolean) {
    // There are always ten rows, however many teasers later arrive, and each is tagged by its
    // index, from "Skeleton 0" to "Skeleton 9".
    items(10) {
        AccessibleLoadingSkeleton(
            isShimmerActive = heightStreamed,
            modifier = Modifier.testTag("Skeleton $it")
        )
    }
}

/**
 * heightStreamed only decides whether swipe-to-dismiss is enabled on loaded rows; the loading
 * skeleton takes its shimmer flag from uiState.isTeaserOptionsButtonEnabled() instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SavedScreen(state: SavedView, heightStreamed: Boolean) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Keyed on Unit, so recomposition never restarts it. onRetry fires each time the screen
    // reaches resumed, including the first time, and the API requires the block to end with
    // onPauseOrDispose.
    LifecycleResumeEffect(Unit) {
        state.onRetry()
        onPauseOrDispose {
            // No action needed
        }
    }

    ApolloScaffold(
        topBar = {
            TopAppBar(
                title = { SavedPreviewComposables.titleText() },
                navigationIcon = {
                    BackButton(onClick = {
                        state.onDismissed()
                    })
                }
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = state.getListState(),
                snackbar = { Snackbar(it) }
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { paddingValues ->
            AsyncContent(
                state = state.getTeaserPages(),
                onLoading = {
                    SavedScreenSkeleton(
                        heightStreamed = state.uiState.isTeaserOptionsButtonEnabled(),
                        modifier = Modifier.padding(paddingValues)
                    )
                },
                onError = { SavedPreviewComposables.emptyPreview() },
                content = { teasers ->
                    Box(
                        modifier = Modifier.padding(paddingValues)
                    ) {
                        // An empty list draws the message, and the LazyColumn below is still
                        // composed, with no rows, inside the same Box.
                        if (teasers.isEmpty()) NoArticlesContent(Modifier.padding(16.dp))
                        LazyColumn {
                            buildTeaserList(
                                teasers = teasers,
                                heightStreamed = heightStreamed,
                                state = state,
                                coroutineScope = coroutineScope,
                                context = context
                            )
                        }
                    }
                }
            )
        }
    )
}

// SavedView whose actions do nothing
internal fun createSavedScreenState(loadingState: LoadState<ImmutableList<TeaserState>>): SavedView {
    // Every call makes a fresh SnackbarHostState and returns the given load state unchanged, so
    // the branch that renders depends only on loadingState.
    return object : SavedView {
        private val actionState: TeaserSink = createNoOpTeaserSink()
        override val uiState: FeatureConfig = createTeaserOptions()
        private val listState: SnackbarHostState = SnackbarHostState()
        override fun getListState(): SnackbarHostState = listState
        override fun getTeaserPages(): LoadState<ImmutableList<TeaserState>> = loadingState
        override fun onRetry() {}
        override fun onRefresh() {}
        override fun updateTeaserState(teaserState: TeaserState) {}
        override fun onItemSelected(id: String) {}
        override fun showItems(data: TeaserNavigationData) {}
        override fun onDismissed() {}
    }
}

/**
 * Suspends until the snackbar leaves the screen; onUndoClick runs only if the action was pressed,
 * not when the snackbar timed out or was dismissed.
 */
private suspend fun SnackbarHostState.showStoryRemovedSnackbar(
    context: Context,
    onUndoClick: () -> Unit
) {
    val message =
        context.getString(R.string.saved_screen_story_removed_snackbar_message)
    val actionLabel =
        context.getString(R.string.saved_screen_story_removed_snackbar_action_button_label)
    // SnackbarHostState shows one snackbar at a time, so several quick removals queue their
    // snackbars instead of replacing one another.
    val result = showSnackbar(
        message = message,
        actionLabel = actionLabel,
        duration = SnackbarDuration.Long
    )
    if (result == SnackbarResult.ActionPerformed) {
        onUndoClick()
    }
}

/**
 * index is the row's position in the current list, so it shifts when earlier rows are removed.
 */
private fun TeaserState.toStoryItemState(index: Int): TeaserNavigationData =
    TeaserNavigationData(
        id,
        index,
        contentSource,
        contentType
    )

private fun LazyListScope.buildTeaserList(
    teasers: ImmutableList<TeaserState>,
    heightStreamed: Boolean,
    state: SavedView,
    coroutineScope: CoroutineScope,
    context: Context
) {
    // Rows are keyed by hashCode, so the list must not hold two items with equal hash codes,
    // because lazy list keys have to be unique. The options click handler is passed only when
    // uiState enables the teaser options button, and is null otherwise.
    itemsIndexed(
        teasers,
        key = { _, item -> item.hashCode() },
    ) { index, item ->
        SwipeDismissTeaser(
            state = item,
            enabled = heightStreamed,
            onSwipeComplete = {
                // Perform the dismissal action
                state.onItemSelected(item.id)
                // Show the snackbar on the common scope
                coroutineScope.launch {
                    // Launched in the screen-level scope rather than the row's, so the snackbar
                    // keeps running after the swiped row leaves the composition. Undo asks the
                    // view to refresh rather than restoring the item here.
                    state.getListState().showStoryRemovedSnackbar(context) {
                        // Runs when the snackbar's action is clicked
                        state.onRefresh()
                    }
                }
            },
            onTeaserClick = {
                state.showItems(
                    item.toStoryItemState(index = index)
                )
            },
            onClick = if (state.uiState.isTeaserOptionsButtonEnabled()) state::updateTeaserState else null
        )
    }
}
