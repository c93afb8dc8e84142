/*
 * Builds the Compose screen for one topic's feed of teasers. TopicAggregationScreen gets the view
 * model, collects its uiState, and starts a refresh when it first enters composition. While the
 * lifecycle is at least STARTED, it also collects the view model's actions, which open articles,
 * and its navigationEvents, which show snackbars. It hands the state and view-model callbacks to
 * TopicScreenContent. That function picks a body for each TopicsState case, wraps it in
 * pull-to-refresh, and adds a top bar with a subscribe toggle. A location header appears only for
 * LocalNews topics, and its change button opens SetLocationDialog, whose visibility is kept as
 * saveable state.
 */
package app.topics2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.location.search.FeedSection
import app.location.search.SetLocationDialog
import app.location.search.UserLocation
import app.resources.DrawableIds
import app.resources.StringResources
import app.teaser.NavigationEvent
import app.teaser.TeaserCard
import app.teaser.TeaserViewData
import app.ui.components.ApolloButton
import app.ui.components.ApolloTextButton
import app.ui.components.ApolloTopAppBar
import app.ui.components.BackButton
import app.ui.components.ContentLayout
import app.ui.components.NewContentAlert
import app.ui.components.showSnackbar
import theme2.ThemeContent

@Composable
private fun LocationHeader(
    location: UserLocation,
    onChangeClicked: () -> Unit
) {
    // Shows one row with a location icon, the place as "name, state" and a change button; the
    // click is passed straight to the caller.
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(DrawableIds.ic_location),
            stringResource(StringResources.onboarding_location_current_location_label)
        )
        // The weight of 1f makes the text take all width the icon and button leave, which pushes
        // the button to the row's end edge.
        Text(
            "${location.name}, ${location.state}",
            Modifier.weight(1f)
        )
        ApolloTextButton(onClick = onChangeClicked) {
            Text(stringResource(StringResources.change))
        }
    }
}

@Composable
private fun SelectionToggle(
    selected: Boolean,
    onClick: () -> Unit
) {
    IconButton(onClick) {
        // Both the icon and its content description follow selected, so screen readers announce
        // the current subscription state, not the action.
        if (selected) {
            Icon(painterResource(DrawableIds.ic_check), stringResource(StringResources.accessibility_topic_selected))
        } else {
            Icon(painterResource(DrawableIds.ic_add), stringResource(StringResources.accessibility_topic_unselected))
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TopicScreenContent(
    scaffoldState: ScaffoldState,
    topicState: TopicsState,
    onRefresh: () -> Unit,
    onBackNavButtonClicked: () -> Unit,
    onLocationChangeClicked: () -> Unit,
    onSubscribeClicked: (Boolean) -> Unit,
    onTeaserClicked: (String) -> Unit,
    checkForNewContent: suspend () -> Boolean
) {
    // Loading drives both the pull-refresh spinner and NewContentAlert, so a refresh started by
    // the screen itself also shows the indicator.
    val isLoading = topicState is TopicsState.Loading
    val pullRefreshState = rememberPullRefreshState(isLoading, onRefresh)
    NewContentAlert(
        scaffoldState.snackbarHostState,
        onRefresh,
        checkForNewContent,
        isLoading
    )
    ContentLayout(
        scaffoldState = scaffoldState,
        topBar = {
            TopicTopBar(
                topicState.topicName,
                onBackNavButtonClicked,
                topicState.subscribed,
                topicState.mandatory,
                onSubscribeClicked
            )
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier.pullRefresh(pullRefreshState),
                contentAlignment = Alignment.TopStart
            ) {
                // Chooses the body from the state's concrete type, while the top bar above reads
                // topicName, subscribed and mandatory in every case.
                when (topicState) {
                    is TopicsState.Loading -> {
                        // The empty full-size child makes the enclosing Box fill the screen during
                        // loading, so the indicator is centred across the full width.
                        Box(modifier = Modifier.fillMaxSize())
                    }
                    is TopicsState.Error -> {
                        ErrorState(onRefresh)
                    }
                    is TopicsState.Loaded -> {
                        ItemList(topicState.items, onTeaserClicked) {
                            // The LocalNews check smart-casts topicHeader, which gives access to
                            // location; other headers produce no header item at all.
                            if (topicState.topicHeader is TopicState.LocalNews) {
                                LocationHeader(topicState.topicHeader.location, onLocationChangeClicked)
                            }
                        }
                    }
                }
                // Drawn after the body, so the indicator sits on top of the list or error view.
                PullRefreshIndicator(
                    refreshing = isLoading,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    )
}

@Composable
internal fun TopicAggregationScreen(
    navController: NavController,
    navigateToArticle: (NavigationEvent.OpenArticleCollectionEvent) -> Unit,
    viewModel: TopicAggregationViewModel = hiltViewModel()
) {
    ThemeContent {
        val topicState by viewModel.uiState.collectAsStateWithLifecycle()
        // rememberSaveable keeps the dialog open across configuration changes such as rotation.
        var showSetLocationDialog by rememberSaveable { mutableStateOf(false) }
        // A constant key means this runs once each time the screen enters composition; it does not
        // run again on recomposition.
        LaunchedEffect(true) {
            viewModel.refresh()
        }
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and restarts
        // it on return, so no article opens while the screen is in the background.
        LaunchedEffect(lifecycle, viewModel.actions, navigateToArticle) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.actions.collect { navigateToArticle(it) }
            }
        }
        val context = LocalContext.current
        val scaffoldState = rememberScaffoldState()
        // Snackbars follow the same lifecycle gating; context and scaffoldState are captured from
        // this composition.
        LaunchedEffect(lifecycle, viewModel.navigationEvents, scaffoldState) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEvents.collect { showSnackbar(scaffoldState.snackbarHostState, context, it) }
            }
        }
        // Arguments are positional, so their order must match TopicScreenContent's parameters:
        // refresh, back, location change, subscribe, teaser click, new-content check.
        TopicScreenContent(
            scaffoldState,
            topicState,
            viewModel::refresh,
            { navController.popBackStack() },
            { showSetLocationDialog = true },
            viewModel::onSubscribeClicked,
            viewModel::onTeaserClicked,
            viewModel::checkForNewContent
        )
        if (showSetLocationDialog) {
            // The dialog is hidden first in every case, and the feed is refetched only when the
            // dialog reports a changed location; a cancel causes no refresh.
            SetLocationDialog(setLocationMode = FeedSection.LocalNews) { locationChanged ->
                showSetLocationDialog = false
                if (locationChanged) {
                    viewModel.refresh()
                }
            }
        }
    }
}

@Composable
private fun TopicTopBar(
    topicName: String,
    onBackClicked: () -> Unit,
    isSubscribed: Boolean?,
    isMandatory: Boolean?,
    onSubscribeClicked: (Boolean) -> Unit
) {
    // Shows the topic title, a back button and an optional subscription toggle in the action slot.
    ApolloTopAppBar(
        title = {
            Text(topicName)
        },
        navigationIcon = {
            BackButton(onBackClicked)
        },
        actions = {
            if (isSubscribed != null && isMandatory != true) {
                // Shown only when the subscription state is known and the topic is not mandatory,
                // with a null mandatory treated as optional. The click sends the inverse state: if
                // isSubscribed is true, it calls onSubscribeClicked(false).
                SelectionToggle(selected = isSubscribed) {
                    onSubscribeClicked(!isSubscribed)
                }
            }
        }
    )
}

@Composable
private fun ErrorState(onRetryClicked: () -> Unit) {
    // The full-size Box lets the message and the retry button be centred both ways on the screen.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(StringResources.error_something_went_wrong_msg))
            // Retry calls the same refresh callback as pull-to-refresh.
            ApolloButton(onClick = onRetryClicked) {
                Text(stringResource(StringResources.retry_button_text))
            }
        }
    }
}

@Composable
private fun ItemList(
    items: List<TeaserViewData>,
    onItemClicked: (String) -> Unit,
    header: (@Composable () -> Unit)? = null
) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Caps the list at 600dp, centred within the full-width Box, so teasers do not stretch on
        // wide screens.
        LazyColumn(
            modifier = Modifier
                .widthIn(max = 600.dp)
                .align(Alignment.TopCenter)
        ) {
            // The header is the first lazy item, so it scrolls away with the list; its divider is
            // laid over the bottom edge of the header.
            if (header != null) {
                item {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        header()
                        Divider(Modifier.align(Alignment.BottomCenter))
                    }
                }
            }
            // Each teaser reports only its id when clicked, and a divider is overlaid at the
            // bottom of each card.
            items(items) {
                Box {
                    TeaserCard(
                        it,
                        onClick = {
                            onItemClicked(it.id)
                        }
                    )
                    Divider(Modifier.align(Alignment.BottomCenter))
                }
            }
        }
    }
}
