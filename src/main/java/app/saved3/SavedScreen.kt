/*
 * Builds the saved-articles screen. SavedScreen creates a remembered SavedScreenState from the
 * view model, starts its event collections, refreshes on resume, and hands state and callbacks to
 * SavedScreenContent. SavedScreenContent keeps no state apart from the pull-refresh state. It
 * picks the body from the ArticlesState variant and overlays a pull-refresh indicator. User
 * actions flow back to the view model through method references, while navigation and removal
 * events come back through SavedScreenState.
 */
package app.saved3

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScaffoldState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import app.ui.components.BackButton
import app.ui.components.CenteredRegularScreenTopBar
import app.ui.components.MainLayout
import app.ui.components.onResumeEffect
import app.teaser.NavigationEvent

@Composable
internal fun SavedScreen(
    savedViewModel: SavedViewModel,
    navController: NavController,
    navigateToArticle: (NavigationEvent.OpenArticleEvent) -> Unit,
) {
    val savedScreenState = savedViewModel.rememberSavedScreenState(navigateToArticle = navigateToArticle)

    // Each collection gets its own effect, so the two run in separate coroutines at the same time.
    // Keying on savedScreenState cancels and restarts them whenever a new state object is
    // remembered.
    LaunchedEffect(savedScreenState) {
        savedScreenState.collectNavigateToArticleEvents()
    }

    LaunchedEffect(savedScreenState) {
        savedScreenState.collectItemRemovedEvents()
    }

    // Refreshes each time the lifecycle resumes, not only on first composition.
    onResumeEffect {
        savedViewModel.refresh()
    }

    SavedScreenContent(
        viewState = savedScreenState.getUiState(),
        isRefreshing = savedScreenState.isSavedEnabled(),
        onBackClicked = navController::navigateUp,
        onRefresh = savedViewModel::refresh,
        onTeaserClicked = savedViewModel::onTeaserClicked,
        onItemRemoved = savedViewModel::removeSavedArticle,
        scaffoldState = savedScreenState.scaffoldState,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SavedScreenContent(
    viewState: ArticlesState,
    isRefreshing: Boolean,
    onBackClicked: () -> Unit,
    onRefresh: () -> Unit,
    onTeaserClicked: (String) -> Unit,
    onItemRemoved: (String) -> Unit,
    scaffoldState: ScaffoldState,
) {
    // Tracks the pull gesture and calls onRefresh when a pull is released past the threshold.
    // isRefreshing controls whether the indicator stays shown.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)

    MainLayout(
        scaffoldState = scaffoldState,
        topBar = { SavedTopBar(onBackClicked) },
    ) { paddingValues ->
        val pullRefreshModifier =
            Modifier
                .testTag("SavedScreen.SwipeRefresh")
                .fillMaxWidth()
                .pullRefresh(pullRefreshState)

        // The indicator is declared after the body so that it draws on top of it, centered at the
        // top.
        Box(
            modifier = pullRefreshModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Covers every ArticlesState variant. Error retries through the same onRefresh that
            // the pull gesture uses.
            when (viewState) {
                is ArticlesState.EmptyState -> EmptyStateBox()
                is ArticlesState.Error -> ErrorLoadingContent(onRetryClicked = { onRefresh() })
                // Loading shows only the pull-refresh indicator below.
                is ArticlesState.LoadingState -> {}
                is ArticlesState.Success -> {
                    SavedArticlesList(
                        articles = viewState.articles,
                        onTeaserClicked = onTeaserClicked,
                        onItemRemoved = onItemRemoved,
                    )
                }
            }

            // Shows while isRefreshing is true, and also follows the pull distance during a
            // gesture.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}

@Composable
private fun SavedTopBar(
    onBackClicked: () -> Unit,
) {
    CenteredRegularScreenTopBar(
        title = SavedScreenComposables.savedTitleLambda,
        leadingIconContent = { BackButton(onClick = onBackClicked) },
    )
}

/**
 * The defaults read the current composition locals. A new SavedScreenState is created only when
 * the view model, callback, context, lifecycle or scaffold state changes; otherwise the same
 * instance survives recompositions.
 */
@Composable
internal fun SavedViewModel.rememberSavedScreenState(
    navigateToArticle: (NavigationEvent.OpenArticleEvent) -> Unit,
    context: Context = LocalContext.current,
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
): SavedScreenState =
    remember(this, navigateToArticle, context, lifecycle, scaffoldState) {
        SavedScreenState(
            context = context,
            lifecycle = lifecycle,
            scaffoldState = scaffoldState,
            savedViewModel = this,
            navigateToArticle = navigateToArticle,
        )
    }
