/*
 * Shows the article pager in a Scaffold driven by the pager's UI state flow. The top bar is always
 * shown. The bottom bar is shown only when pelriRexBarState is non-null.
 */
package app.article.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.material3.Scaffold

@Composable
public fun ArticleScreen(state: ArticlePager, modifier: Modifier = Modifier) {
    val uiState = state.uiStates().collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Keyed on the analytics object and the lifecycle, so a new analytics instance restarts
    // collection. repeatOnLifecycle cancels collectAnalytics below STARTED and runs it again when
    // the screen returns.
    LaunchedEffect(uiState.value.analytics, lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            uiState.value.analytics.collectAnalytics()
        }
    }

    // Content insets are zeroed, so the content padding comes only from the bars. Every page
    // change calls refresh on the pager state.
    Scaffold(
        topBar = { ArticleTopBar(uiState.value.articleTopBarState) },
        bottomBar = {
            uiState.value.pelriRexBarState?.let {
                PelriRexBar(
                    it,
                    Modifier.testTag("PelriRexBar")
                )
            }
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        ArticlePager(
            modifier = modifier.padding(paddingValues),
            pageProvider = state,
            initialPage = state.pageCount,
            onPageChange = { state.refresh() }
        )
    }
}
