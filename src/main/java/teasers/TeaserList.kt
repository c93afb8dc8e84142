/*
 * Shows a paged list of teasers in a LazyColumn. The state's flow is collected into paging items,
 * and each loaded teaser becomes a ScalableAction with an optional header label and click
 * handlers. While a refresh or append is loading, skeleton rows follow the teasers. When appending
 * is not loading, the teasers loaded so far go to onTeasersLoaded.
 */
package teasers

import android.content.Context
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.teaser2.AccessibleLoadingSkeleton
import app.teaser2.HeaderText
import app.teaser2.ScalableAction
import app.teaser2.TeaserState
import app.teaser2.buildTeaserLabel

/**
 * Component to display teasers for a specific screen
 *
 * @param state: List of teasers to be displayed on the list
 * @param onClick: Function to be called when a teaser is clicked
 * @param modifier: Modifier applied to the list
 * @param isClickable: Determines if the item will render as a clickable component
 *
 */
@Composable
fun TeaserList(
    state: TeaserListState,
    onClick: (TeaserNavigationData) -> Unit,
    modifier: Modifier = Modifier,
    isClickable: Boolean = false,
    lazyListState: LazyListState = rememberLazyListState(),
    onTeasersLoaded: (List<TeaserState>) -> Unit = {},
    onTeaserClick: ((TeaserState) -> Unit)? = null,
) {

    // The returned paging items update as pages load, so the list is rebuilt with the new item
    // count and load states.
    val teaserItems = state.teasers.collectAsLazyPagingItems()
    val context = LocalContext.current

    LazyColumn(
        modifier = modifier,
        state = lazyListState,
    ) {
        buildTeasers(
            teasers = teaserItems,
            state = state,
            onTeasersLoaded = onTeasersLoaded,
            context = context,
            isClickable = isClickable,
            onTeaserClick = onTeaserClick,
            onClick = onClick,
        )
    }
}

private fun LazyListScope.buildTeasers(
    teasers: LazyPagingItems<out TeaserState>,
    state: TeaserListState,
    onTeasersLoaded: (List<TeaserState>) -> Unit,
    context: Context,
    isClickable: Boolean,
    onTeaserClick: ((TeaserState) -> Unit)?,
    onClick: (TeaserNavigationData) -> Unit
) {
    // There is one slot for each counted item. A slot whose item is still null renders nothing.
    items(teasers.itemCount) { index ->
        val item = teasers[index] ?: return@items
        val labelText = item.buildTeaserLabel(context)
        // The action click handler is passed only when onTeaserClick is given, and it receives the
        // whole teaser. The plain click gets its list index and content fields.
        ScalableAction(
            teaser = item,
            label = if (labelText != null) {
                { HeaderText(labelText) }
            } else {
                null
            },
            isClickable = isClickable,
            onClick = {
                onClick(
                    TeaserNavigationData(
                        id = item.teaserId,
                        index = index,
                        contentSource = item.contentSource,
                        contentType = item.contentType,
                    )
                )
            },
            onActionClick = onTeaserClick?.let {
                { it(item) }
            }
        )
    }

    // Skeletons are added after the real items, so already loaded teasers stay visible while more
    // load.
    if (teasers.loadState.isLoading()) {
        // With state.count of 5, a loading refresh adds 5 skeletons and a loading append adds 1.
        items(teasers.loadState.skeletonCount(count = state.count)) { i ->
            AccessibleLoadingSkeleton(
                isClickable = onTeaserClick != null,
                modifier = Modifier.testTag("Skeleton $i"),
            )
        }
    }

    // This runs every time the list content is built, so the callback can get the same list many
    // times. Refresh is not checked, so this also runs while only a refresh is loading.
    if (teasers.loadState.append is LoadState.NotLoading) {
        onTeasersLoaded(teasers.itemSnapshotList.items)
    }
}

/**
 * Only refresh and append count as loading, and prepend is ignored.
 */
private fun CombinedLoadStates.isLoading(): Boolean {
    return refresh == LoadState.Loading || append == LoadState.Loading
}

/**
 * Append takes precedence, so while it loads only one skeleton is shown, even if a refresh is
 * loading too.
 */
private fun CombinedLoadStates.skeletonCount(count: Int): Int {
    return if (append is LoadState.Loading) {
        1
    } else {
        count
    }
}
