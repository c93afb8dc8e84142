package app.article

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.article.common.ArticleScreen
import app.article.common.ArticleScreenState
import app.navigation2.NavigationEffect
import app.navigation3.NavigationState

/**
 * Connects the [ArticleViewModel] with the article screen composable.
 *
 * Its main responsibilities are;
 * 1. Forwarding navigation state from the ViewModel to the navigation controller.
 * 2. Passing the screen state and article callbacks to the Screen composable itself.
 */
@Composable
fun ArticleDestination(
    navController: NavController,
    viewModel: ArticleViewModel = viewModel()
) {
    val uiState = viewModel.navigationStateFlow.collectAsStateWithLifecycle()
    // Reading the state value here recomposes this destination on every navigation state change,
    // which re-applies the effect.
    NavigationEffect(uiState.unwrapUiState(), navController)
    val articleScreenState = viewModel.pelriRexBar.collectAsStateWithLifecycle()

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the analytics object, so a new analytics value restarts tracking. Each return to
    // STARTED, such as coming back from the background, tracks again.
    LaunchedEffect(articleScreenState.unwrapArticle().analytics, lifecycle) {
        // Runs the tracking each time the screen reaches the STARTED state
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            articleScreenState.unwrapArticle().analytics.runSuspend()
        }
    }

    // Keyed on the ViewModel, so recomposition does not reload. A recreated composition with the
    // same ViewModel loads again.
    LaunchedEffect(viewModel) {
        viewModel.loadPelriRexBar()
    }

    ArticleScreen(
        articleScreenState = articleScreenState.unwrapArticle()
    ) { paddingValues ->
        ArticlePager(
            viewModel,
            viewModel.startIndex,
            Modifier.padding(paddingValues),
            viewModel::retryPelriRexBar,
            viewModel::markArticleAsRead
        )
    }
}

private fun State<NavigationState>.unwrapUiState() = value

private fun State<ArticleScreenState>.unwrapArticle() = value
