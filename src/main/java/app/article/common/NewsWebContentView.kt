/*
 * Shows one of three views depending on the state it is given. An empty state draws nothing, an
 * error state shows a centred message with a retry control, and a ready state hosts the web view.
 * Each branch that draws gets the caller's modifier, so the caller keeps control of size and
 * placement.
 */
package app.article.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.EmptyNewsWebState
import app.core.NewsWebContentError
import app.core.NewsWebContentReady
import app.core.NavigationBase
import app.resources.StringResources
import app.ui.components.StatusMessage
import au.net.rentatia.apollo.common.web.NewsWebView

@Composable
public fun newsWebContent(
    newsWebContentState: NavigationBase,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {},
): Unit {
    // An empty state adds no composables, so the area stays blank until content or an error state
    // arrives.
    when (newsWebContentState) {
        is EmptyNewsWebState -> {
        }

        is NewsWebContentError -> {
            errorContent(newsWebContentState, modifier)
        }

        is NewsWebContentReady -> {
            // Interactions with the web view go to the caller's callback, and the default
            // callback ignores them.
            NewsWebView(
                newsWebContentState.webViewState,
                "8.3.52",
                "8952",
                modifier = modifier,
                onInteraction = onRetry
            )
        }
    }
}

@Composable
private fun errorContent(
    state: NewsWebContentError,
    modifier: Modifier = Modifier,
): Unit {
    // The Box takes the caller's modifier, so the column can be centred in whatever space the
    // caller gives it.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.align(Alignment.Center).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(StringResources.error_loading_content))
            // The retry action comes from the error state itself, not from the onRetry parameter
            // of newsWebContent.
            StatusMessage(
                state.onRetry,
                content = ArticleTopBarComposables.retryButtonLambda
            )
        }
    }
}
