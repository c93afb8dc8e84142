/*
 * Holds composable lambdas as single shared instances that callers such as the article screen's
 * top bar can reference: an empty slot, the share icon, and a full article screen. The full screen
 * gets its view model from Hilt.
 */
package app.article.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.resources.DrawableIds
import app.resources.StringResources

object ComposableSingletons {

    val emptyContent: @Composable () -> Unit = {}
    val shareIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.ic_share),
            contentDescription = stringResource(StringResources.content_desc_share_icon)
        )
    }
    /**
     * Wires back, share and page-finished events to functions that do nothing. The URL check
     * always returns false, so the web view loads every link itself.
     */
    val screenContent: @Composable () -> Unit = {
        ExternalArticleScreen(
            onBackClicked = {
                noOpBack()
            },
            onShareClick = {
                noOpShare()
            },
            onPageFinished = {
                noOpPageFinished(it)
            },
            onHandleUrlOverloading = {
                shouldNotOverrideUrl(it)
            },
            externalArticleViewModel = hiltViewModel()
        )
    }

    private fun noOpBack() = Unit

    private fun noOpShare() = Unit

    private fun noOpPageFinished(url: String) = Unit

    private fun shouldNotOverrideUrl(url: String?): Boolean = false
}
