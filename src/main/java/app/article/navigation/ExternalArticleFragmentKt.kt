/*
 * Connects the article web screen to navigation and the view model. It tracks the URL currently
 * shown and reports views and pauses for that URL. Links that the nav graph knows as deep links
 * are routed into the app rather than loaded in the web view.
 */
package app.article.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.logging.AppLogger
import app.navigation2.NavigationEffect
import app.ui.components.onPauseEffect

@Composable
fun ExternalArticleDestination(
    navController: NavController,
    viewModel: ArticleViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Starts at the deep-link URL and is replaced after each finished page load; rememberSaveable
    // keeps it across configuration changes.
    val currentUrl: MutableState<String?> = rememberSaveable { mutableStateOf(viewModel.deepLinkUrl) }

    NavigationEffect(state, navController)

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Restarts whenever the shown URL changes. While resumed, it logs one view per resume, so
    // returning to the screen counts again.
    LaunchedEffect(currentUrl.value) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            currentUrl.value?.let { viewModel.trackArticleView(it) }
        }
    }

    onPauseEffect {
        currentUrl.value?.let { viewModel.onExternalArticleOpened(it) }
    }

    ExternalArticleScreen(
        onBackClicked = { navController.navigateUp() },
        onShareClick = {
            currentUrl.value?.let {
                viewModel.navigateToArticle(it)
            }
        },
        onPageFinished = { url: String ->
            currentUrl.value = url
        },
        onHandleUrlOverloading = { url: String? ->
            var handled = false
            try {
                // The callback returns true only when navigation took over. A null URL makes
                // Uri.parse throw, which is logged; any other failure is reported. Both failure
                // cases return false, so the web view loads the page.
                val uri = Uri.parse(url)
                if (navController.graph.hasDeepLink(uri)) {
                    navController.navigate(uri)
                    handled = true
                }
            } catch (e: NullPointerException) {
                AppLogger.e(e, "URL is null")
            } catch (e: Exception) {
                AppLogger.reportException(e)
            }
            handled
        },
        externalArticleViewModel = viewModel,
    )
}
