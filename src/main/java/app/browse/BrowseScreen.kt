/*
 * Builds the browse screen as a scaffold: the top bar holds the weather header and a tab row, and
 * the body is a horizontal pager with one page per tab. The view model's region flag chooses
 * between the topics tab alone and three tabs. The size of the title list then sets the pager's
 * page count, the visited flags and whether the tab row shows. Tab taps animate the shared
 * PagerState, and its settled page drives both the tab highlight and a LaunchedEffect that asks
 * the view model to open that page once. Page callbacks become navigation, app or link launches,
 * and snackbar messages for errors.
 */
package app.browse

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.analytics.PageSection
import app.deeplink.navigateToTopic
import app.deeplink.navigateToVideo
import app.error.MessageType
import app.feature.TopicsScreen
import app.homescreen.live.LiveStreamsPage
import moreapps.MoreAppsPage
import app.navigation3.AppNavGraph
import app.navigation4.BrowseTab
import app.resources.StringResources
import app.ui.components.weatherHomeScreen
import theme2.tintedColor
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The view model defaults to the one scoped to the current ViewModelStoreOwner, and initialTab
 * only chooses the page shown first.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BrowseScreen(
    viewModel: BrowseViewModel = viewModel(),
    navController: NavController,
    initialTab: BrowseTab? = null,
) {
    // This is read again on every recomposition; when it is true, tabTitles returns one title, so
    // the pager, the visited flags and the tab row all shrink to a single page.
    val isLiteMode = viewModel.isRestOfWorldRegion

    val tabs = tabTitles(isLiteMode)

    // One flag per tab, indexed by page number, so the view model's open call fires only on the
    // first visit to each page.
    val observed = remember(tabs.size) { MutableList(tabs.size) { false } }

    // A requested tab beyond the current tab count falls back to page 0. For example, LIVE_STREAMS
    // gives index 1, but in lite mode tabs.size is 1, so the check fails and topics opens instead.
    val pagerState = rememberPagerState(
        initialPage = initialTab?.indexOfTab()?.takeIf { it < tabs.size } ?: 0,
        pageCount = { tabs.size }
    )
    // This holds the snackbar host that onError shows its messages in.
    val scaffoldState = rememberScaffoldState()


    val context = LocalContext.current
    // This scope is tied to the composition, so tab scroll animations and snackbars launched from
    // callbacks are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Reruns whenever the settled page changes. A page already flagged returns early, so going
    // back to a tab does not reload it.
    LaunchedEffect(pagerState.currentPage) {
        if (!observed[pagerState.currentPage]) {
            observed[pagerState.currentPage] = true
        } else {
            return@LaunchedEffect
        }
        // In lite mode there is only page 0, so only openTopics can run here.
        when (pagerState.currentPage) {
            BrowseTab.TOPICS.indexOfTab() -> viewModel.openTopics()
            BrowseTab.LIVE_STREAMS.indexOfTab() -> viewModel.openLiveStreams()
            BrowseTab.MORE_ABC.indexOfTab() -> viewModel.openMoreAbc()
        }
    }

    // The content lambda ignores the scaffold's padding values, so the pager is laid out without
    // the insets the scaffold passes in.
    Scaffold(
        topBar = {
            BrowseContent(
                pagerState = pagerState,
                navController = navController,
                tabs = tabs,
                onTabSelected     = { index ->
                    scope.launch { pagerState.animateScrollToPage(index) }
                }
            )
        },
        scaffoldState = scaffoldState,
        content = { _ ->
            BrowsePager(
                pagerState = pagerState,
                navigateToTopic = { topicId ->
                    navController.navigateToTopic(topicId, PageSection.BROWSE)
                },
                navigateToVideoPage = { videoId ->
                    navController.navigateToVideo(videoId)
                },
                navigateToApp = { packageName ->
                    AppNavGraph.openAppByPackage(context, packageName)
                },
                navigateToStore = { urlToStore ->
                    AppNavGraph.openLink(context, urlToStore)
                },
                onError = { error ->
                    val message = context.getString(error.message)
                    scope.launch {
                        // showSnackbar suspends until the snackbar is dismissed, so each error
                        // gets its own coroutine; error.message is used as a string resource id
                        // and resolved before launching.
                        scaffoldState.snackbarHostState.showSnackbar(message)
                    }
                }
            )
        }
    )
}


/**
 * These indices must match the order of the titles in tabTitles and the branches in BrowsePager.
 * For example, LIVE_STREAMS is 1 because its title is second.
 */
private fun BrowseTab.indexOfTab(): Int = when (this) {
    BrowseTab.TOPICS -> 0
    BrowseTab.LIVE_STREAMS -> 1
    BrowseTab.MORE_ABC -> 2
}

/**
 * The titles are resolved from resources during composition, so they follow the current locale,
 * and the size of this list is the tab count that BrowseScreen works from.
 */
@Composable
fun tabTitles(isLiteMode: Boolean) = if (isLiteMode) {
    listOf(
        stringResource(id = StringResources.browse_topics)
    )
} else {
    listOf(
        stringResource(id = StringResources.browse_topics),
        stringResource(id = StringResources.browse_live_streams),
        stringResource(id = StringResources.browse_more_abc)
    )
}

/**
 * Draws a 3 dp bar in the primary colour, moved under the selected tab by tabIndicatorOffset.
 */
@Composable
private fun TabIndicator(tabPositions: List<TabPosition>, selectedIndex: Int) {
    // selectedIndex must be below tabPositions.size, or the lookup throws.
    TabRowDefaults.Indicator(
        modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
        height = 3.dp,
        color = MaterialTheme.colors.primary
    )
}

/**
 * The named arguments in the inner call, such as selectedTabIndex and indicator, match only the
 * Material TabRow, so that call does not recurse into this private overload.
 */
@Composable
private fun TabRow(
    tabTitles: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit
) {
    // The background is the surface colour tinted for the top app bar elevation. Each title is
    // upper-cased in the default locale and shown at 13 sp, and a tab click reports its index.
    TabRow(
        selectedTabIndex = selectedIndex,
        backgroundColor = tintedColor(
            MaterialTheme.colors.surface,
            AppBarDefaults.TopAppBarElevation
        ),
        indicator = { tabPositions ->
            TabIndicator(
                tabPositions,
                selectedIndex
            )
        },
        tabs = {
            tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = selectedIndex == index,
                    onClick = { onTabSelected(index) },
                    text = {
                        Text(
                            text = title.uppercase(Locale.getDefault()),
                            fontSize = 13.sp
                        )
                    }
                )
            }
        }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BrowsePager(
    pagerState: PagerState,
    navigateToTopic: (String) -> Unit,
    navigateToVideoPage: (String) -> Unit,
    navigateToApp: (String) -> Boolean,
    navigateToStore: (String) -> Unit,
    onError: (MessageType) -> Unit
) {
    // The when has no else branch, so a page index above 2 renders an empty page.
    HorizontalPager(state = pagerState) { page ->
        when (page) {
            BrowseTab.TOPICS.indexOfTab() -> TopicsScreen(
                onError = onError,
                onTopicSelected = navigateToTopic
            )

            // Only the video id reaches navigation, and the first two callback arguments are
            // discarded.
            BrowseTab.LIVE_STREAMS.indexOfTab() -> LiveStreamsPage(
                onError = onError,
                onNavigateToVideo = { _, _, videoId ->
                    navigateToVideoPage(videoId)
                }
            )
            // navigateToApp returns the Boolean result of AppNavGraph.openAppByPackage unchanged
            // to MoreAppsPage.
            BrowseTab.MORE_ABC.indexOfTab() -> MoreAppsPage(
                onError = onError,
                navigateToApp = navigateToApp,
                navigateToStorePage = navigateToStore
            )
        }

    }
}

/**
 * The tab highlight follows pagerState.currentPage, so swiping the pager also moves the selected
 * tab.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BrowseContent(
    pagerState: PagerState,
    tabs: List<String>,
    navController: NavController,
    onTabSelected: (Int) -> Unit
) {
    Column {
        weatherHomeScreen(navController = navController)

        // With a single tab, no tab row is drawn and only the weather header sits above the pager.
        if (tabs.size > 1) {
            TabRow(
                tabTitles = tabs,
                selectedIndex = pagerState.currentPage,
                onTabSelected = onTabSelected
            )
        }
    }
}
