/*
 * Renders a paged search screen: an app bar with a search field and back button above a lazy list
 * of teaser results from the state's paging flow. SearchScreen collects the results and keeps
 * local flags for loading skeletons and keyboard focus. A load error shows a snackbar whose action
 * retries the load. Submitting a search calls state.search, hides the keyboard, turns skeletons on
 * and scrolls back to the top, while clearing the field brings back focus. Teaser rows and
 * skeleton rows are added to one LazyColumn by the LazyListScope helpers below.
 */
package app.search3

import android.content.Context
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.teaser2.HeaderText
import app.teaser2.ScalableAction
import app.teaser2.AccessibleLoadingSkeleton
import app.teaser2.TeaserState
import app.teaser2.buildTimestampLabel
import app.topappbar.BackButton
import androidx.compose.material3.TopAppBar
import app.apollo.ui.ApolloScaffold
import teasers.TeaserNavigationData

/**
 * Searching, navigation and snackbars go through state, while focus, scroll position and skeleton
 * flags are held here.
 */
@Composable
internal fun SearchScreen(
    state: SearchScreenState,
    modifier: Modifier = Modifier,
    showSkeletons: Boolean = false,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val lazyListState = rememberLazyListState()
    val focusRequester = remember { FocusRequester() }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val teasers: LazyPagingItems<TeaserState> = state.results.collectAsLazyPagingItems()
    // This is recomputed on each recomposition from the refresh and append states, so it becomes
    // false again once a retry starts loading.
    val errorOccurred = teasers.loadState.hasError()
    // rememberSaveable keeps these flags across configuration changes.
    var showLoadingSkeletons by rememberSaveable { mutableStateOf(false) }
    // This starts true so the field gets focus and the keyboard when the screen first appears.
    var showSoftKeyboard by rememberSaveable { mutableStateOf(true) }

    // This runs on every resume, not only on first composition, and the pause callback the API
    // requires does nothing.
    LifecycleResumeEffect(Unit) {
        state.onScreenShown()
        onPauseOrDispose { }
    }

    // The effect is keyed on the flag, so it only acts when the flag becomes true, and resetting
    // it at the end lets the next clear click trigger it again.
    LaunchedEffect(showSoftKeyboard) {
        if (showSoftKeyboard) {
            delay(100)
            focusRequester.requestFocus()
            softwareKeyboardController?.show()
            showSoftKeyboard = false
        }
    }

    // The effect is keyed on errorOccurred, so the snackbar appears once each time loading moves
    // into an error. The retry action turns skeletons back on before asking paging to reload.
    LaunchedEffect(errorOccurred) {
        if (errorOccurred) {
            showLoadingSkeletons = false
            state.showErrorLoadingContentSnackbar(context) {
                showLoadingSkeletons = true
                teasers.retry()
            }
        }
    }

    ApolloScaffold(
        topBar = {
            SearchBar(
                state = state,
                focusRequester = focusRequester,
                onSearchTermChange = {
                    keyboardController?.hide()
                    showLoadingSkeletons = true
                    // Jump back to the first result for a new search
                    if (lazyListState.firstVisibleItemIndex > 0) {
                        // scrollToItem suspends, so it runs in the composition-bound scope.
                        scope.launch {
                            lazyListState.scrollToItem(0)
                        }
                    }
                },
                onClearClick = {
                    showSoftKeyboard = true
                },
            )
        },

        snackbarHost = { SnackbarHost(state.snackbarHostState) { Snackbar(it) } },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        LazyColumn(
            modifier = modifier.padding(paddingValues),
            state = lazyListState,
        ) {
            // When the options button is disabled, null is passed, which leaves rows with no
            // long-click action.
            addTeaserItems(
                state = state,
                teasers = teasers,
                showLoadingSkeletons = showSkeletons,
                context = context,
                onTeaserClick = if (state.config.isTeaserOptionsButtonEnabled) state::navigateToOptionsBottomSheet else null,
            )

            // Skeletons need both the local flag and an active refresh or append load.
            if (showLoadingSkeletons &&
                (teasers.loadState.refresh is LoadState.Loading || teasers.loadState.append is LoadState.Loading)
            ) {
                // With a pageSize of 20, a refresh shows 20 skeletons and an append shows one
                // below the loaded rows.
                addLoadingItems(
                    teasers.loadState,
                    state.pageSize,
                    state.config.isTeaserOptionsButtonEnabled,
                )
            }
        }
    }
}

/**
 * onSearch calls state.search before onSearchTermChange, so the new query is issued before the
 * keyboard is hidden and the list is reset.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun SearchBar(
    state: SearchScreenState,
    focusRequester: FocusRequester,
    onSearchTermChange: () -> Unit,
    onClearClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        modifier = modifier,
        title = {
            SearchBar(
                onSearch = {
                    state.search(it)
                    onSearchTermChange()
                },
                onClearClick = onClearClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
            )
        },
        navigationIcon = {
            BackButton(state::navigateUp)
        },
    )
}

/**
 * Append is checked first, so when refresh and append are both loading the result is 1, not
 * pageSize.
 */
private fun CombinedLoadStates.skeletonCount(
    pageSize: Int,
): Int {
    // A single skeleton while the next page is appended, a full page otherwise
    return if (append is LoadState.Loading) 1 else pageSize
}

/**
 * Each skeleton gets a test tag with its index, starting at "Skeleton 0".
 */
private fun LazyListScope.addLoadingItems(
    loadStates: CombinedLoadStates,
    pageSize: Int,
    showLoadingSkeletons: Boolean,
) {
    items(loadStates.skeletonCount(pageSize)) { i ->
        AccessibleLoadingSkeleton(
            isShimmerActive = showLoadingSkeletons,
            modifier = Modifier.testTag("Skeleton $i"),
        )
    }
}

/**
 * Reading teasers[index] also tells paging which position is on screen, which drives later page
 * loads. A null placeholder renders nothing in that slot.
 */
private fun LazyListScope.addTeaserItems(
    state: SearchScreenState,
    teasers: LazyPagingItems<TeaserState>,
    showLoadingSkeletons: Boolean,
    context: Context,
    onTeaserClick: ((TeaserState) -> Unit)?,
) {
    items(
        count = teasers.itemCount,
    ) { index ->
        val teaser = teasers[index] ?: return@items
        // A null label leaves the row without header content.
        val label = teaser.buildTimestampLabel(context)
        // A click builds TeaserNavigationData that includes the list index, reports it through
        // onResultClick, then navigates with the same data.
        ScalableAction(
            state = teaser,
            content = if (label != null) {
                { HeaderText(label) }
            } else {
                null
            },
            enabled = showLoadingSkeletons,
            onClick = {
                val navData = TeaserNavigationData(
                    id = teaser.id,
                    index = index,
                    contentSource = teaser.contentSource,
                    contentType = teaser.contentType,
                )
                state.onResultClick(navData)
                state.navigateToContent(navData)
            },
            onClicklong = onTeaserClick?.let {
                {
                    // A long click passes this row's teaser to onTeaserClick.
                    it(teaser)
                }
            },
        )
    }
}

/**
 * Only refresh and append are checked, so a prepend error never shows the snackbar.
 */
private fun CombinedLoadStates.hasError(): Boolean {
    return refresh is LoadState.Error || append is LoadState.Error
}
