/*
 * Shows articles in a horizontal pager whose page count, page content and programmatic navigation
 * all come from the given navigator. The current page goes back to the navigator as a prefetch
 * until the user first leaves the initial page, and as a scroll after that. The caller is told
 * about a page once it has settled, and a polite live region announces the position.
 */
package app.article.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.NavigationBase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import ui.strings.StringResources

@Composable
fun ArticlePager(
    pageProvider: PageNavigator<NavigationBase>,
    initialPage: Int,
    modifier: Modifier = Modifier,
    onPageClick: (Int) -> Unit = { noOpPageAction(it) },
    onPageChange: (Int) -> Unit = { noOpPageAction(it) },
) {
    // The value from currentPage() is used as the page count; the pager reads it through a lambda,
    // so a new count applies without recreating the pager state.
    val pageCount by pageProvider.currentPage().collectAsStateWithLifecycle()
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { pageCount },
    )

    val currentNavigationPage by pageProvider.navigationEvents().collectAsStateWithLifecycle()
    // rememberSaveable keeps the flag across configuration changes, so a restored pager does not
    // go back to prefetching.
    val isFirstPage = rememberSaveable { mutableStateOf(true) }

    PageNavigationEvents(
        event = currentNavigationPage,
        pagerState = pagerState,
    )

    LaunchedEffect(
        key1 = pagerState.currentPage,
        key2 = pageProvider,
    ) {
        // Once any page other than initialPage becomes current, the flag stays false; returning to
        // initialPage later calls scrollTo, not prefetchPage.
        if (pagerState.currentPage != initialPage) {
            isFirstPage.value = false
        }
        when {
            isFirstPage.value -> pageProvider.prefetchPage(pagerState.currentPage)
            else -> pageProvider.scrollTo(pagerState.currentPage)
        }
    }

    // The delayed effect below is keyed only on the page, so this makes it call the newest
    // callback rather than the one it captured.
    val onPageChangeState = rememberUpdatedState(onPageChange)

    // Reports the page only after it has stayed current for ten seconds.
    LaunchedEffect(key1 = pagerState.currentPage) {
        // Changing page before the delay ends cancels this effect, so only a page kept for the
        // full time is reported.
        delay(10_000L)
        onPageChangeState.value.invoke(pagerState.currentPage)
    }

    val pagerModifier = modifier
        .then(
            withPageDescription(
                pagerState = pagerState,
                pageCount = pageCount,
            )
        )

    // One extra page on each side is composed, so neighbouring pages start collecting content
    // early.
    HorizontalPager(
        state = pagerState,
        modifier = pagerModifier,
        beyondViewportPageCount = 1,
    ) { page: Int ->

        val pageFlow = remember(page, pageProvider) { pageProvider.pageFlow(page) }
        // The flow is remembered per page and provider; a null state falls back to
        // EmptyNewsWebState.
        val pageState by pageFlow.collectAsStateWithLifecycle()
        NewsWebContent(
            newsWebContentState = pageState ?: app.core.EmptyNewsWebState,
            modifier = Modifier.fillMaxSize(),
            onBack = { onPageClick(page) },
        )
    }
}

@Composable
private fun PageNavigationEvents(
    event: PageNavigator.PageNavigationEvent?,
    pagerState: PagerState,
) {
    // Each new event restarts the effect; consume runs only after the animation finishes, so a
    // cancelled scroll leaves the event unconsumed.
    event?.also { currentNavigationPage ->
        LaunchedEffect(
            key1 = currentNavigationPage,
        ) {
            pagerState.animateScrollToPage(currentNavigationPage.page)
            currentNavigationPage.consume()
        }
    }
}

private fun withPageDescription(
    pagerState: PagerState,
    pageCount: Int,
) = Modifier.composed {
    // The page number is one-based: currentPage 0 with pageCount 5 reads as page 1 of 5.
    val stateDescription = stringResource(
        StringResources.article_pager_current_page_accessibility,
        pagerState.currentPage + 1,
        pageCount,
    )
    Modifier.semantics(mergeDescendants = false) {
        this.stateDescription = stateDescription
        liveRegion = LiveRegionMode.Polite
    }
}

private fun noOpPageAction(index: Int) {}

/**
 * Adds a state stream, a refresh action and a page count to PageNavigator.
 */
public interface ArticlePager : PageNavigator<NavigationBase> {
  public fun uiStates(): StateFlow<ArticlePagerState>
  public fun refresh()
  public val pageCount: Int
}
