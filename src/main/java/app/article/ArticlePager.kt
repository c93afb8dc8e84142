/*
 * Shows articles in a horizontal pager that the PageProvider drives entirely. The page count and
 * each page's content come from provider StateFlows, and the current page is reported back through
 * scrollToPage. Because user scrolling is disabled, pages change only when provider navigation
 * events animate the pager. Each of those events is consumed once its scroll finishes.
 */
package app.article

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.article.common.newsWebContent
import app.core.NavigationBase
import app.resources.StringResources
import kotlinx.coroutines.delay

@Composable
fun ArticlePager(
    pageProvider: PageProvider<NavigationBase>,
    initialPage: Int,
    modifier: Modifier = Modifier,
    onPageChange: (index: Int) -> Unit = {},
    onPageSelect: (index: Int) -> Unit = {},
) {
    val pageCount by pageProvider.getPageCount().collectAsStateWithLifecycle()
    // Reading pageCount inside the lambda lets the pager follow later changes to the count without
    // recreating its state.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { pageCount })

    val pageNavigationEvent by pageProvider.getNavigationEvents().collectAsStateWithLifecycle()
    HandlePageNavigationEvents(pageNavigationEvent, pagerState)

    // Whenever the current page changes, pass it on to the provider
    LaunchedEffect(key1 = pagerState.currentPage, pageProvider) {
        // This re-runs on every page change and whenever the provider instance changes, so the
        // provider always knows the shown index.
        pageProvider.scrollToPage(pagerState.currentPage)
    }

    // Holding the latest callback here lets the timer below use a new lambda without restarting.
    val currentOnPageSelect = rememberUpdatedState(onPageSelect)
    // Keyed only on the page, so leaving a page before 10000 ms cancels the pending onPageSelect.
    // A page counts as selected only after it stays current that long.
    LaunchedEffect(key1 = pagerState.currentPage) {
        delay(10000)
        currentOnPageSelect.value.invoke(pagerState.currentPage)
    }

    val pageCountForAccessibility = pageCount

    HorizontalPager(
        state = pagerState,
        modifier = modifier.then(
            Modifier.composed {
                // The label is one-based: page index 0 of 5 pages is formatted with 1 and 5.
                val currentPageLabel =
                    stringResource(
                        StringResources.article_pager_current_page_accessibility,
                        pagerState.currentPage + 1,
                        pageCountForAccessibility
                    )

                // With mergeDescendants set to false, the page content keeps its own semantics
                // nodes beside this tab state.
                semantics(mergeDescendants = false) {
                    stateDescription = currentPageLabel
                    role = Role.Tab
                }
            }
        ),
        beyondViewportPageCount = 1,
        userScrollEnabled = false,
    ) { currentPage ->
        val navigationBaseFlow = remember(currentPage, pageProvider) {
            // Remembering by index and provider avoids asking the provider for a new flow on every
            // recomposition.
            pageProvider.pageAt(currentPage)
        }
        val navigationBase by navigationBaseFlow.collectAsStateWithLifecycle()

        // onRetry reports the page's index through onPageChange.
        val clickAction = remember(onPageChange, currentPage) {
            { onPageChange(currentPage) }
        }
        newsWebContent(
            newsWebContentState = navigationBase,
            modifier = Modifier.fillMaxSize(),
            onRetry = clickAction,
        )
    }
}

@Composable
private fun HandlePageNavigationEvents(
    pageNavigationEvent: PageProvider.PageNavigationEvent?,
    pagerState: PagerState,
) {
    // A null event launches nothing, so the pager stays where it is.
    pageNavigationEvent?.let { navigationEvent ->
        LaunchedEffect(key1 = navigationEvent) {
            pagerState.animateScrollToPage(navigationEvent.page)
            // Consumption happens only after the animation completes; if a new event replaces this
            // one first, the effect is cancelled and this event is never consumed.
            navigationEvent.consume()
        }
    }
}
