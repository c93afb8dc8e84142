/*
 * Lays out the external article inside the app theme. A top bar with back and share buttons sits
 * over a web view that starts at the view model's deep-link URL, and every user or page event is
 * passed out through the callbacks.
 */
package app.article.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ApolloTopAppBar
import app.ui.components.BackButton
import app.ui.components.ComposeWebView
import theme2.ThemeContent

@Composable
fun ExternalArticleScreen(
    onBackClicked: () -> Unit,
    onShareClick: () -> Unit,
    onPageFinished: (url: String) -> Unit,
    onHandleUrlOverloading: (url: String?) -> Boolean,
    externalArticleViewModel: ArticleViewModel,
) {
    ThemeContent {
        // The Scaffold's padding keeps the web view clear of the top bar. Finished loads with a
        // null URL are dropped, and the override callback decides whether the web view skips
        // loading a link.
        Scaffold(
            topBar = {
                ApolloTopAppBar(
                    title = ComposableSingletons.emptyContent,
                    navigationIcon = {
                        BackButton(onClick = onBackClicked)
                    },
                    actions = {
                        IconButton(onClick = onShareClick, content = ComposableSingletons.shareIconContent)
                    },
                )
            },
            content = { paddingValues ->
                ComposeWebView(
                    modifier = Modifier.padding(paddingValues),
                    url = externalArticleViewModel.deepLinkUrl,
                    onPageFinished = { url -> url?.let(onPageFinished) },
                    shouldOverride = onHandleUrlOverloading,
                )
            },
        )
    }
}
