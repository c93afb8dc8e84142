/*
 * Builds a Compose search screen with a top bar (a back button and a single-line search field) and
 * a body that shows nothing, an error with retry, a no-results message or a list of teaser cards,
 * depending on the current SearchState. rememberSearchScreenState gathers context, lifecycle,
 * coroutine scope, scaffold state and a navigation handler into one remembered SearchScreenState.
 * SearchScreen reads the query, state and refreshing flag from that object and passes its methods
 * as callbacks to the stateless SearchScreenContent. The pull-refresh gesture and the error view's
 * retry button both go to the same onRefresh callback.
 */
package search

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import app.navigation5.NavigationHandler
import app.navigation5.rememberNavigationHandler
import app.resources.DrawableIds
import app.resources.StringResources
import app.teaser.TeaserCard
import app.teaser.TeaserViewData
import app.ui.components.ContentLayout
import app.ui.components.ApolloTopAppBar
import app.ui.components.BackButton
import app.ui.components.onResumeEffect
import app.ui.components.SomethingWentWrongSnackbar
import app.ui.components.StatusMessage
import app.ui.components.textField
import app.ui.components.showSnackbar
import kotlinx.coroutines.CoroutineScope

/**
 * Shown for a successful search with an empty result list; mergeDescendants makes accessibility
 * services read the heading and body as one node.
 */
@Composable
private fun NoResults() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = true) {}
            .padding(top = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // widthIn caps each line at 300dp, so on wide screens the text wraps instead of spanning
        // the full width.
        Text(
            text = stringResource(StringResources.search_no_results_heading),
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
                .widthIn(max = 300.dp),
            style = MaterialTheme.typography.h6
        )
        Text(
            text = stringResource(StringResources.search_no_results_body),
            modifier = Modifier
                .padding(top = 4.dp)
                .padding(horizontal = 16.dp)
                .widthIn(max = 300.dp),
            style = MaterialTheme.typography.body1,
        )
    }
}

/**
 * The default navigator reports audio player errors through the SomethingWentWrong snackbar on the
 * same scaffoldState the screen uses, so the message appears in this screen's snackbar host.
 */
@Composable
fun rememberSearchScreenState(
    searchViewModel: SearchViewModel,
    navController: NavController,
    context: Context = LocalContext.current,
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    openTretEventNavigator: NavigationHandler = rememberNavigationHandler(
        navController = navController,
        onAudioPlayerError = {
            showSnackbar(scaffoldState.snackbarHostState, context, SomethingWentWrongSnackbar)
        }
    ),
): SearchScreenState {
    // navController is not a key here, so a new navController alone keeps the old
    // SearchScreenState unless another key also changes.
    return remember(
        searchViewModel,
        context,
        lifecycle,
        coroutineScope,
        scaffoldState,
        openTretEventNavigator
    ) {
        SearchScreenState(
            searchViewModel,
            navController,
            context,
            lifecycle,
            coroutineScope,
            scaffoldState,
            openTretEventNavigator
        )
    }
}

/**
 * Error view for a failed search; SearchScreenContent passes onRefresh as onRetryClicked, so
 * retrying does the same as a pull gesture.
 */
@Composable
private fun ErrorWithRetry(onRetryClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = true) {}
            .padding(top = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has no content description, so screen readers announce only the merged message
        // and button text.
        Icon(
            painter = painterResource(DrawableIds.ic_info),
            contentDescription = null
        )
        Text(
            text = stringResource(StringResources.mesg_search_error),
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 16.dp)
                .widthIn(max = 300.dp),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )
        StatusMessage(
            onRetryClicked,
            modifier = Modifier.padding(top = 16.dp),
        ) {
            Text(text = stringResource(StringResources.retry_button_text))
        }
    }
}

@Composable
private fun SearchAppBar(
    searchTerm: String,
    onBackClicked: () -> Unit,
    onSearchTermUpdated: (String) -> Unit,
) {
    ApolloTopAppBar {
        val keyboardController = LocalSoftwareKeyboardController.current
        // The FocusRequester is remembered so one instance stays attached to the field across
        // recompositions and the launched effect below targets it.
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalFocusManager.current
        // Put the cursor into the search field as soon as the bar is shown
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
        val searchHint = stringResource(StringResources.search_hint)
        BackButton(onBackClicked)
        // weight(1f) gives the field all bar width left after the back button, and the hint string
        // serves as both the visible placeholder and the accessibility description.
        textField(
            value = searchTerm,
            onValueChange = onSearchTermUpdated,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
                .focusRequester(focusRequester)
                .semantics { contentDescription = searchHint },
            placeholder = { Text(searchHint) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            // Any IME action closes the keyboard and drops the focus
            keyboardActions = KeyboardActions {
                keyboardController?.hide()
                focusManager.clearFocus()
            },
            singleLine = true,
        )
    }
}

/**
 * Cards report only the clicked teaser's id upward; items has no key, so rows are tracked by
 * position in the list.
 */
@Composable
private fun ResultsList(
    results: List<TeaserViewData>,
    onResultClicked: (id: String) -> Unit
) {
    LazyColumn {
        items(results) { result ->
            TeaserCard(
                teaserViewData = result,
                onClick = { onResultClicked(result.id) })
        }
    }
}

@Composable
fun SearchScreen(searchScreenState: SearchScreenState) {
    // Both collectors are keyed on the state object, so they restart only when a different
    // SearchScreenState is passed, and they are cancelled when SearchScreen leaves composition.
    LaunchedEffect(searchScreenState) { searchScreenState.observeOpenTeaserEvents() }
    LaunchedEffect(searchScreenState) { searchScreenState.observeErrorSnackbarEvents() }
    // submitSearch runs on every resume, the first one included, so coming back to the screen
    // reruns the current search.
    onResumeEffect { searchScreenState.submitSearch() }

    // refreshing comes from isSearchOpen and onRefresh is clearSearchTerm, so both the pull
    // gesture and the retry button call clearSearchTerm.
    SearchScreenContent(
        scaffoldState = searchScreenState.scaffoldState,
        onBackClicked = searchScreenState::navigateBack,
        searchTerm = searchScreenState.getQuery(),
        onSearchTermUpdated = searchScreenState::updateTerm,
        viewState = searchScreenState.getSearchState(),
        refreshing = searchScreenState.isSearchOpen(),
        onRefresh = searchScreenState::clearSearchTerm,
        onSearchResultClicked = searchScreenState::selectItem,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SearchScreenContent(
    scaffoldState: ScaffoldState,
    onBackClicked: () -> Unit,
    searchTerm: String,
    onSearchTermUpdated: (String) -> Unit,
    viewState: SearchState,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    onSearchResultClicked: (id: String) -> Unit,
) {
    ContentLayout(
        scaffoldState = scaffoldState,
        topBar = { SearchAppBar(searchTerm, onBackClicked, onSearchTermUpdated) },
    ) {
        // While refreshing is true the indicator keeps spinning; a completed pull calls onRefresh.
        val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh)
        Box(
            Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            // NoSearchTerm draws no content, so the box then holds only the pull indicator; a
            // Success state with an empty list shows NoResults instead of an empty LazyColumn.
            when (viewState) {
                is SearchState.NoSearchTerm -> Unit
                is SearchState.Error -> {
                    ErrorWithRetry(onRefresh)
                }

                is SearchState.Success -> {
                    if (viewState.results.isEmpty()) {
                        NoResults()
                    } else {
                        ResultsList(viewState.results, onSearchResultClicked)
                    }
                }
            }
            // The indicator is placed last in the Box, so it draws above whichever content branch
            // was chosen, at top center.
            PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}
