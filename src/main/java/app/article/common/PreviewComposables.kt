/*
 * Holds reusable composable lambdas for preview content or a dialog's top slot. One is a share
 * icon with a localized content description. The other is an article top bar fed fixed sample
 * state, with save and share actions whose callbacks do nothing.
 */
package app.article.common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.DrawableIds
import app.resources.StringResources

object PreviewComposables {

    val shareIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableIds.ic_share),
            contentDescription = stringResource(StringResources.content_desc_share_icon),
        )
    }

    val articlePreviewLambda: @Composable () -> Unit = {
        ArticleTopBar(
            remember {
                // remember keeps one state instance across recompositions instead of rebuilding
                // the sample state each time the lambda recomposes.
                ArticleTopBarState(
                    onNavigateUp = { },
                    title = "Article title",
                    actions = listOf(
                        ArticleTopBarState.Action.SaveAction(
                            saved = false,
                            onSaveChanged = { },
                        ),
                        ArticleTopBarState.Action.ShareAction(
                            onClick = { },
                        ),
                    ),
                )
            },
        )
    }
}
