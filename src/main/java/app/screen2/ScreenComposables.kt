/*
 * Builds a screen whose body shows web content driven by a ScreenState. StatefulScreen collects
 * the state's content flow into Compose state, with lifecycle awareness, and passes each value to
 * ContentScreen. ContentScreen shows a NewsWebView only for ready content. The top bar's back
 * button calls the state's retry.
 */
package app.screen2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core.EmptyNewsWebState
import app.core.NavigationBase
import app.core.NewsWebContentReady
import app.core.rememberWebViewNavigator
import app.topappbar.BackButton
import app.topappbar.ApolloTopAppBar
import app.apollo.ui.ApolloScaffold
import au.net.rentatia.apollo.common.web.NewsWebView

/**
 * Shows a web view only once the content is NewsWebContentReady; every other value, including the
 * initial EmptyNewsWebState, renders nothing.
 */
@Composable
private fun ContentScreen(contentState: NavigationBase, modifier: Modifier = Modifier) {
    // Called before the when, so it runs on every composition whichever branch is taken.
    val navigateState = rememberWebViewNavigator()

    when (contentState) {
        is NewsWebContentReady -> {
            // The web view reads its state from the ready content, so a new NewsWebContentReady
            // value changes what it shows; the modifier carries the scaffold's inner padding.
            NewsWebView(
                state = contentState.webViewState,
                "",
                "",
                modifier = modifier.fillMaxWidth(),
                navigator = navigateState,
            )
        }

        else -> {
            // do nothing
        }
    }
}

/**
 * Until the flow first emits, the body is composed with EmptyNewsWebState and so stays blank.
 */
@Composable
fun StatefulScreen(state: ScreenState, modifier: Modifier = Modifier) {
    ApolloScaffold(
        modifier = modifier.fillMaxWidth(),
        topBar = {
            ScreenWithNavigateUp(
                onNavigateUp = { state.retry() }
            )
        },
        contentWindowInsets = WindowInsets(
            left = 0,
            top = 0,
            right = 0,
            bottom = 0
        ),
        content = { innerPadding ->
            // Remembered: a new flow on each recomposition would restart the collection, whose new
            // state recomposes this again, without end.
            val contentState by remember(state) { state.contentFlow() }
                .collectAsStateWithLifecycle(EmptyNewsWebState)

            ContentScreen(
                contentState = contentState,
                modifier = Modifier.padding(innerPadding)
            )
        }
    )
}

/**
 * A top bar holding only a back button, whose click handler the caller supplies.
 */
@Composable
private fun ScreenWithNavigateUp(
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ApolloTopAppBar(
        modifier = modifier,
        backContent = {
            BackButton(onClick = onNavigateUp)
        }
    )
}
