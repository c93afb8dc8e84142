/*
 * Holds composable lambdas for the share icon and an article top bar preview, which builds fixed
 * state with empty callbacks and passes it to ArticleTopBar.
 */
package app.article.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.teaser.icons.Icons
import app.teaser.icons.shareIcon
import ui.strings.StringResources

object ShareComposables {
    val shareIcon: @Composable () -> Unit = {
        Icon(
            painter =
                Icons.mainTabs.shareIcon(),
            contentDescription = stringResource(StringResources.content_desc_share_icon),
        )
    }

    val preview: @Composable () -> Unit = {
        val state =
            remember {
                ArticleTopBarState(
                    onNavigateUp = {},
                    title = "Article title",
                    actions =
                        listOf(
                            ArticleTopBarState.Action.Save(
                                isSaved = false,
                                onSaveChanged = {},
                            ),
                            ArticleTopBarState.Action.Share {},
                        ),
                )
            }
        ArticleTopBar(state = state)
    }
}
