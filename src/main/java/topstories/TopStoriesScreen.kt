/*
 * Builds the top-stories screen in Compose around one holder object, TopStoriesScreenState, which
 * rememberTopStoriesScreenState assembles from the view model, scaffold, refresh state and
 * navigation callbacks. TopStoriesScreen reads that holder: it starts its event observers, ties
 * resume and pause to view-model refresh and tracking, and shows a new-content alert. It then lays
 * out a weather top bar above the list. topStoriesContent wraps the list in a pull-to-refresh box
 * and passes every callback through unchanged, while future-news clicks go through handleCtaClick.
 * The file-wide opt-in covers the experimental pull-refresh APIs.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package topstories

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ScaffoldState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.location.TopStoriesListContent
import app.modules.startMainActivity
import app.navigation5.NavigationHandler
import app.navigation5.rememberNavigationHandler
import app.teaser.TeaserViewData
import app.ui.components.NewContentAlert
import app.ui.components.SomethingWentWrongSnackbar
import app.ui.components.ContentLayout
import app.ui.components.onPauseEffect
import app.ui.components.onResumeEffect
import app.ui.components.showSnackbar
import app.ui.components.weatherHomeScreen
import kotlinx.coroutines.CoroutineScope
import sections.ListSection

/**
 * Stateless wrapper: everything arrives as parameters, so refresh state and list data are owned by
 * the caller's holder.
 */
@Composable
private fun topStoriesContent(
	pullRefreshState: PullRefreshState,
	isRefreshing: Boolean,
	sections: List<ListSection>,
	config: TopStoriesConfig,
	onTeaserClicked: (ListSection.ItemsSection, TeaserViewData, Int) -> Unit,
	onArticleOptionsClick: (String) -> Unit,
	onLinkClicked: (Uri) -> Unit,
	onSetLocationClicked: () -> Unit,
	onSectionItemSeen: (ListSection.ItemsSection, Int) -> Unit,
	onInteraction: () -> Unit,
	trackLocalNewsPlaceholderSeen: () -> Unit,
	onCallToActionClicked: (Uri) -> Unit,
	trackCTAPlaceholderSeen: (string: Int?, String) -> Unit,
	trackCarouselScroll: (itemID: String, position: Double, TeaserViewData) -> Unit,
	onFutureNewsClicked: () -> Unit,
	onFutureNewsBannerVisible: () -> Unit,
) {
	// The pullRefresh modifier sits on the Box, so drags that the list does not consume reach
	// pullRefreshState.
	Box(Modifier
		.fillMaxWidth()
		.pullRefresh(state = pullRefreshState),
		contentAlignment = Alignment.TopStart) {
		// Arguments are positional, so their order must match TopStoriesListContent; same-typed
		// lambdas such as onLinkClicked and onCallToActionClicked, both (Uri) -> Unit, would be
		// swapped silently if reordered.
		TopStoriesListContent(
			sections,
			config,
			onTeaserClicked,
			onArticleOptionsClick,
			onLinkClicked,
			onSetLocationClicked,
			onSectionItemSeen,
			onInteraction,
			trackLocalNewsPlaceholderSeen,
			onCallToActionClicked,
			trackCTAPlaceholderSeen,
			trackCarouselScroll,
			onFutureNewsClicked,
			onFutureNewsBannerVisible
		)

		// Declared after the list so it draws on top; it spins for as long as isRefreshing is
		// true.
		PullRefreshIndicator(
			refreshing = isRefreshing,
			state = pullRefreshState,
			modifier = Modifier.align(Alignment.TopCenter),
		)
	}
}

/**
 * shouldStartMainActivity only affects the future-news click, through handleCtaClick.
 */
@Composable
internal fun TopStoriesScreen(topStoriesScreenState: TopStoriesScreenState, shouldStartMainActivity: Boolean) {
	val context = LocalContext.current
	// Handle UI Events emitted by the state/viewModel
	// LaunchedEffect APIs ensures the Coroutine is cancelled as soon as the Composable leaves composition
	LaunchedEffect(topStoriesScreenState) { topStoriesScreenState.observeOpenTeaserEvents() }
	// Each observer has its own effect, and so its own coroutine, so one that suspends does not
	// hold up the others; all restart when a different state instance is passed.
	LaunchedEffect(topStoriesScreenState) { topStoriesScreenState.observeSnackbarEvents() }
	LaunchedEffect(topStoriesScreenState) { topStoriesScreenState.observeShowLoginEvents() }
	LaunchedEffect(topStoriesScreenState) { topStoriesScreenState.observeOptOutSurveyEvents() }

	// On every resume a refresh is requested first, then the launch is tracked with the source
	// taken from the state.
	onResumeEffect {
		topStoriesScreenState.viewModel.refreshOnResume()
		topStoriesScreenState.viewModel.trackCurrentLaunch(topStoriesScreenState.consumeLaunchSource())
	}
	// Pause records the current source, pairing with the resume tracking above.
	onPauseEffect { topStoriesScreenState.viewModel.trackCurrentSource() }

	// Shares the scaffold's snackbar host and is disabled while a refresh runs, so it does not
	// offer new content during a load.
	NewContentAlert(
		snackbarHostState = topStoriesScreenState.scaffoldState.snackbarHostState,
		onRefreshClicked = topStoriesScreenState.viewModel::loadFreshStories,
		checkForNewContent = topStoriesScreenState.viewModel::refreshAndWait,
		disabled = topStoriesScreenState.isRefreshing,
	)

	ContentLayout(
		scaffoldState = topStoriesScreenState.scaffoldState,
		topBar = {
			weatherHomeScreen(navController = topStoriesScreenState.navController)
		},
		content = { paddingValues ->
			topStoriesContent(
				pullRefreshState = topStoriesScreenState.pullRefreshState,
				isRefreshing = topStoriesScreenState.isRefreshing,
				sections = topStoriesScreenState.getTopStories(),
				config = topStoriesScreenState.viewModel.config,
				onTeaserClicked = topStoriesScreenState.viewModel::onTeaserClicked,
				onArticleOptionsClick = topStoriesScreenState.onArticleOptionsClick,
				onLinkClicked = topStoriesScreenState.viewModel::launchDeeplink,
				onSetLocationClicked = topStoriesScreenState.viewModel::onLocalNewsButtonClicked,
				onSectionItemSeen = topStoriesScreenState.viewModel::trackSectionViewed,
				onInteraction = topStoriesScreenState.viewModel::trackCurrentSourceLaunch,
				trackLocalNewsPlaceholderSeen = topStoriesScreenState.viewModel::maybeShowSurvey,
				onCallToActionClicked = topStoriesScreenState.viewModel::onUriClicked,
				trackCTAPlaceholderSeen = topStoriesScreenState.viewModel::maybeShowUplift,
				trackCarouselScroll = topStoriesScreenState.viewModel::onItemViewed,
				onFutureNewsClicked = { handleCtaClick(topStoriesScreenState, shouldStartMainActivity, context) },
				onFutureNewsBannerVisible = topStoriesScreenState.viewModel::onFeedViewed,
			)
		},
	)
}

/**
 * Runs whenever the future-news CTA is clicked: the survey is always marked dismissed, whether or
 * not an activity is started.
 */
private fun handleCtaClick(
	state: TopStoriesScreenState,
	shouldStartMainActivity: Boolean,
	context: Context,
) {
	state.viewModel.onSurveyDismissed()
	// Without the flag, the click only dismisses the survey and stays on this screen.
	if (shouldStartMainActivity) {
		context.startMainActivity()
	}
}

/**
 * Defaults pull in the ambient context, lifecycle and a composition-bound scope; isRefreshing is
 * collected from viewModel.loading. Because isRefreshing is a remember key, each loading change
 * (false to true to false) builds a new holder, which also restarts the four effects keyed on it.
 * Lambda arguments are keys too, so callers should pass stable lambdas to avoid a rebuild on every
 * recomposition.
 */
@Composable
internal fun rememberTopStoriesScreenState(
	navController: NavController,
	viewModel: TopStoriesViewModel = viewModel(),
	scaffoldState: ScaffoldState = rememberScaffoldState(),
	isRefreshing: Boolean = viewModel.loading.collectAsStateWithLifecycle().value,
	pullRefreshState: PullRefreshState = rememberPullRefreshState(isRefreshing, viewModel::loadFreshStories),
	context: Context = LocalContext.current,
	lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
	coroutineScope: CoroutineScope = rememberCoroutineScope(),
	navigationHandler: NavigationHandler = rememberNavigationHandler(
		navController = navController,
		onAudioPlayerError = { scaffoldState.snackbarHostState.showSnackbar(context, SomethingWentWrongSnackbar) },
	),
	navigateToLogin: () -> Unit,
	navigateToOptOutSurvey: (Uri) -> Unit,
	onArticleOptionsClick: (articleID: String) -> Unit,
) = remember(
	navController,
	viewModel,
	scaffoldState,
	isRefreshing,
	pullRefreshState,
	context,
	lifecycle,
	coroutineScope,
	navigationHandler,
	navigateToLogin,
	navigateToOptOutSurvey,
	onArticleOptionsClick,
) {
	// navigationHandler becomes the teaser-event navigator; its audio-player errors show a generic
	// snackbar on this same scaffold.
	TopStoriesScreenState(
		viewModel = viewModel,
		navController = navController,
		scaffoldState = scaffoldState,
		isRefreshing = isRefreshing,
		pullRefreshState = pullRefreshState,
		onArticleOptionsClick = onArticleOptionsClick,
		context = context,
		lifecycle = lifecycle,
		coroutineScope = coroutineScope,
		openTeaserEventNavigator = navigationHandler,
		navigateToLogin = navigateToLogin,
		navigateToOptOutSurvey = navigateToOptOutSurvey,
	)
}
