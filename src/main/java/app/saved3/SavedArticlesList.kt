/*
 * Shows saved article teasers in a lazy list where each row can be swiped away in either direction
 * to remove it. Each row remembers a dismiss state, and that state drives two helpers:
 * DismissContent raises the card while a swipe is under way, and DismissBackground draws a trash
 * icon on the side the swipe uncovers. Taps are reported to onTeaserClicked and completed swipes
 * to onItemRemoved, each with the article id.
 */
package app.saved3

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.teaser.TeaserCard
import app.teaser.TeaserViewData
import theme2.ThemedContent

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SavedArticlesList(
    articles: List<TeaserViewData>,
    onTeaserClicked: (String) -> Unit,
    onItemRemoved: (String) -> Unit,
) {
    ThemedContent {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Keys are the article ids, so they must be unique within the list. The key also keeps
            // each row's remembered dismiss state attached to its own article when items move or
            // are removed.
            items(
                count = articles.size,
                key = { index -> articles[index].id },
            ) { index ->
                val article = articles[index]
                val dismissState = rememberDismissState(
                    confirmStateChange = { value ->
                        if (value == DismissValue.Default) {
                            false
                        } else {
                            // Reached when the swipe settles in either dismissed direction. The id
                            // comes from the article captured by this row's composition.
                            onItemRemoved(article.id)
                            true
                        }
                    },
                )

                SwipeToDismiss(
                    state = dismissState,
                    background = { DismissBackground(dismissState) },
                    dismissContent = {
                        DismissContent(dismissState) {
                            TeaserCard(
                                teaserViewData = article,
                                onClick = { onTeaserClicked(article.id) },
                            )
                        }
                    },
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DismissContent(
    dismissState: DismissState,
    content: @Composable () -> Unit,
) {
    // Lifts the item while it is being swiped.
    val elevation by animateDpAsState(
        targetValue = if (dismissState.dismissDirection == null) 0.dp else 4.dp,
    )
    Surface(
        shape = RectangleShape,
        elevation = elevation,
        content = content,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DismissBackground(dismissState: DismissState) {
    // A null direction means the row is at rest, so nothing is drawn behind it.
    val dismissDirection = dismissState.dismissDirection ?: return
    val alignment = when (dismissDirection) {
        // A start-to-end swipe moves the card toward the end and uncovers the start edge, so the
        // icon sits there. The when needs no else branch because these are the only two
        // directions.
        DismissDirection.StartToEnd -> Alignment.CenterStart
        DismissDirection.EndToStart -> Alignment.CenterEnd
    }
    // Padding comes after background, so the gray fills the whole row and only the icon is inset
    // 24dp from the edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.DarkGray)
            .padding(horizontal = 24.dp),
        contentAlignment = alignment,
    ) {
        Icon(
            painter = painterResource(DrawableIds.ic_trash_outline),
            contentDescription = "Remove from saved",
        )
    }
}
