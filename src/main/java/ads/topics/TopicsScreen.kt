/*
 * Renders the topics list from a screen-state object. Each time the screen resumes, it notifies
 * the state. The scaffold then shows a top bar, a snackbar host and one of three branches of the
 * topic groups' load state. While loading, the pull-to-refresh indicator is forced into refreshing
 * mode and shown as a centred spinner. On error, the state is asked to show a snackbar. Once the
 * groups have loaded, the indicator is ended and each group becomes a section in a lazy column. A
 * click on a topic passes the topic's values plus its group index to the state for navigation.
 */
package ads.topics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.compose.ui.res.stringResource
import app.apollo.ui.ApolloScaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.ui.semantics.contentDescription
import kotlinx.collections.immutable.toImmutableList
import app.ui.state.AsyncContent
import app.topappbar.MainTopAppBar
import app.fendevan.TopicParameters
import app.topics.StringResourceIds
import app.topics3.TopicGroupItem

/**
 * Centres the pull-to-refresh indicator in a full-width box and labels it for accessibility
 * services; whether it animates depends entirely on the state the caller passes in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun showLoadingSpinner(
    state: PullToRefreshState,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // The text is resolved here because stringResource is composable and cannot be called
        // inside the non-composable semantics block below.
        val loadingDescription =
            stringResource(StringResourceIds.topics_screen_loading_spinner_description)
        PullToRefreshContainer(
            state,
            modifier = Modifier
                .align(Alignment.Center)
                .semantics {
                    contentDescription = loadingDescription
                },
        )
    }
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopicsScreen(
    state: TopicsScreenState,
    modifier: Modifier = Modifier,
    showTitle: Boolean = false,
) {
    // Captured during composition because the error branch needs a Context to build its snackbar
    // message.
    val context = LocalContext.current
    val pullToRefreshState = rememberPullToRefreshState()

    // Keyed on Unit so recomposition does not restart the effect; it fires on every transition to
    // resumed, including returning from a pushed screen, and the pause block is empty because
    // nothing needs undoing.
    LifecycleResumeEffect(Unit) {
        state.onScreenResumed()
        onPauseOrDispose { }
    }

    // Window insets are zeroed so the content is padded only for the scaffold's own bars.
    ApolloScaffold(
        topBar = {
            MainTopAppBar(state = state.topAppBarState)
        },
        snackbarHost = {
            SnackbarHost(state.snackbarHostState) { snackbarData ->
                Snackbar(snackbarData)
            }
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        AsyncContent(
            state = state.topicGroups,
            onLoading = {
                // The spinner reflects the refreshing state while the topics load
                pullToRefreshState.startRefresh()
                showLoadingSpinner(
                    state = pullToRefreshState,
                    modifier = Modifier.padding(paddingValues),
                )
            },
            onError = {
                state.showErrorSnackbar(context)
            },
            content = { topicGroups ->
                pullToRefreshState.endRefresh()
                LazyColumn(
                    modifier = modifier
                        .padding(paddingValues)
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(
                        start = 14.dp,
                        end = 14.dp,
                        top = 0.dp,
                        bottom = 16.dp,
                    ),
                    verticalArrangement = Arrangement.spacedBy(32.dp),
                ) {
                    // The index is captured per item so the click callback can report the group a
                    // topic belongs to, for example topicGroupIndex 1 for a topic in the second
                    // section.
                    items(count = topicGroups.size) { groupIndex ->
                        val topicGroup = topicGroups[groupIndex]
                        // The section reports the topic's id, name and index within the section,
                        // and the lambda adds the group index before handing everything to the
                        // state as one parameters object.
                        TopicsSection.TopicsSection(
                            title = topicGroup.title,
                            topicItems = topicGroup.topicItems.toImmutableList(),
                            onTopicClick = { topicId, topicName, topicIndex ->
                                state.navigateToFendeVan(
                                    TopicParameters(
                                        topicId = topicId,
                                        topicName = topicName,
                                        topicIndex = topicIndex,
                                        topicGroupIndex = groupIndex,
                                    ),
                                )
                            },
                            modifier = Modifier,
                            enabled = showTitle,
                        )
                    }
                }
            },
        )
    }
}
