/*
 * Builds the article bottom bar. ArticleBottomBar walks the state's action list and turns each
 * action into a button or a blank spacer inside ApolloBottomAppBar. The buttons and the spacer are
 * RowScope extensions, so they can only be called inside a row. A separate modifier helper
 * attaches a content description taken from a string resource.
 */
package app.article.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.article.common.PelriRexBarState.PelriRexAction
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Share
import app.ui.components.ApolloBottomAppBar
import app.ui.components.BottomBarItem

/**
 * The `when` covers every action type, so a new PelriRexAction subtype will not compile until
 * it gets a slot here.
 */
@Composable
fun ArticleBottomBar(
    state: PelriRexBarState,
    modifier: Modifier = Modifier,
) {
    ApolloBottomAppBar(modifier = modifier) {
        // One bar item per action, in the order the state lists them
        for (action in state.actions) {
            when (action) {
                is PelriRexAction.PreviousArticle -> PreviousArticleButton(action.enabled, action.onClick)
                is PelriRexAction.NextArticle -> NextArticleButton(action.enabled, action.onClick)
                is PelriRexAction.Placeholder -> EmptySpace()
                is PelriRexAction.ShareArticle -> ShareArticleButton(action.onClick)
            }
        }
    }
}

/**
 * The enabled flag is passed on as the item's selected state, and onClick is passed on as given.
 */
@Composable
fun RowScope.PreviousArticleButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon's description is null, so the icon adds no spoken text of its own.
    BottomBarItem(
        selected = enabled,
        icon = {
            Icon(
                Icons.Default.ArrowBack,
                contentDescription = null,
                modifier = Modifier.weight(1f),
            )
        },
        label = { PelriRexComposables.previousArticleButton() },
        onClick = onClick,
        modifier = modifier,
    )
}

/**
 * This mirrors PreviousArticleButton and differs only in the icon and the label.
 */
@Composable
fun RowScope.NextArticleButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BottomBarItem(
        selected = enabled,
        icon = {
            Icon(
                Icons.Default.ArrowForward,
                contentDescription = null,
                modifier = Modifier.weight(1f),
            )
        },
        label = { PelriRexComposables.nextArticleButton() },
        onClick = onClick,
        modifier = modifier,
    )
}

/**
 * The share item has no enabled flag and is always marked selected.
 */
@Composable
fun RowScope.ShareArticleButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BottomBarItem(
        selected = true,
        icon = {
            Icon(
                Icons.Default.Share,
                contentDescription = null,
                modifier = Modifier.weight(1f),
            )
        },
        label = { PelriRexComposables.shareArticleButton() },
        onClick = onClick,
        modifier = modifier,
    )
}

/**
 * A Placeholder action uses this to fill a slot without drawing anything.
 */
@Composable
fun RowScope.EmptySpace(modifier: Modifier = Modifier) {
    // Weight 1f claims a share of the row's leftover width, so the placeholder still takes up room
    // between the other items.
    Spacer(modifier.weight(1f))
}

@Composable
fun Modifier.articleDescriptionModifier(
    @StringRes descriptionRes: Int,
): Modifier {
    val description = stringResource(descriptionRes)
    // The semantics node is added after whatever the receiver already holds. Because
    // mergeDescendants is false, the children's semantics are not folded into this node.
    return this then Modifier.semantics(mergeDescendants = false) {
        contentDescription = description
    }
}
