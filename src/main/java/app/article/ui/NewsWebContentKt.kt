/*
 * Picks what to show for an article's web content from a NavigationBase state. The empty state
 * shows nothing, the error state shows a message with a retry button, and the ready state shows a
 * NewsWebView built from its webViewState. The caller's onBack is handed to the web view as its
 * interaction callback, and the modifier goes to whichever content is drawn.
 */
package app.article.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.apollo.ui.OutlinedButton
import app.core.EmptyNewsWebState
import app.core.NavigationBase
import app.core.NewsWebContentError
import app.core.NewsWebContentReady
import au.net.rentatia.apollo.common.web.NewsWebView
import ui.strings.StringResources

@Composable
public fun NewsWebContent(
    newsWebContentState: NavigationBase,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
) {
    when (newsWebContentState) {
        is EmptyNewsWebState -> {}

        is NewsWebContentError -> ErrorContent(
            state = newsWebContentState,
            modifier = modifier,
        )

        is NewsWebContentReady -> NewsWebView(
            newsWebContentState.webViewState,
            "",
            "",
            modifier,
            onInteraction = onBack,
        )
    }
}

@Composable
private fun ErrorContent(
    state: NewsWebContentError,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
    ) {

        // The message and button are centred in the Box and stacked 16 dp apart inside 16 dp of
        // padding. The retry button only calls the state's onRetry, so any reload must come from
        // that callback.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(StringResources.error_loading_content))

            OutlinedButton(
                onClick = state.onRetry,
            ) {
                Text(stringResource(StringResources.retry_button_text))
            }
        }
    }
}
