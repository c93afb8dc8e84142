/*
 * Shows one topic's paged teasers in a scaffold with a top bar and a snackbar host, and reads
 * everything from a FendeVanState. Paging load states drive the side effects: a failed refresh
 * reports the error and shows a snackbar whose action retries, and once loading settles the loaded
 * items are handed back to the state. A tap passes navigation data to the state, and a long press
 * opens options only when they are enabled.
 */
package app.foryou.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.teaser2.ScalableAction
import teasers.TeaserNavigationData

/**
 * The teasers of one topic, paged; video teasers show only when [videoTeasersFlag] is on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FendeVanScreen(state: FendeVanState, videoTeasersFlag: Boolean) {
    val teasers = state.teasers.collectAsLazyPagingItems()
    val context = LocalContext.current
    // Runs once when first composed and again only if a different state instance is passed in, not
    // on every recomposition.
    LaunchedEffect(state) { state.onResume() }
    val refresh = teasers.loadState.refresh
    // Keyed on the refresh state, so each new error is reported once; showError comes before the
    // snackbar, whose lambda calls teasers.retry().
    LaunchedEffect(refresh) {
        if (refresh is LoadState.Error) {
            state.showError(refresh.error)
            state.showErrorLoadingContentSnackbar(context) { teasers.retry() }
        }
    }
    // Items go to the state only while both refresh and append are idle, so partial loads are
    // never pushed. The effect sits inside the if, so it leaves composition while loading runs.
    if (teasers.loadState.append is LoadState.NotLoading && refresh is LoadState.NotLoading) {
        // Keyed on itemCount, so it runs again as pages arrive, for example at 20 items and again
        // at 40.
        LaunchedEffect(teasers.itemCount) { state.setTeasers(teasers.itemSnapshotList.items) }
    }
    Scaffold(
        topBar = {
            FendeVanTopBar(
                title = state.title,
                firstName = state.titleFlow.collectAsState(null).value,
                avatarUrl = state.subtitleFlow.collectAsState(null).value,
                onBackClick = state::navigateBack,
                onSettingsClick = state::navigateToSettings,
            )
        },
        snackbarHost = { SnackbarHost(state.snackbarHostState) },
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // Reading teasers[index] also tells Paging which items are in view, which is what
            // triggers loading the next page; a null placeholder draws nothing.
            items(teasers.itemCount) { index ->
                val item = teasers[index] ?: return@items
                // The prefix test ignores case, so "video" and "VideoClip" are both hidden when
                // the flag is off. The index sent on click stays the paging index, so hidden items
                // leave gaps.
                if (!videoTeasersFlag && item.contentType.startsWith("Video", ignoreCase = true)) return@items
                // When options are off, onClicklong gets null instead of a handler.
                ScalableAction(
                    state = item,
                    content = null,
                    enabled = true,
                    onClick = {
                        state.loadTopicData(TeaserNavigationData(item.id, index, item.contentSource, item.contentType))
                    },
                    onClicklong = if (state.optionsState.isOptionsButtonEnabled) {
                        { state.navigateToOptionsBottomSheet(item) }
                    } else null,
                )
            }
        }
    }
}
