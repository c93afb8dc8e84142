/*
 * Draws an article's top app bar from an ArticleTopBarState: the title, a back button that calls
 * onNavigateUp, and one button per action in list order. Save actions become a bookmark toggle and
 * Share actions a plain icon button. Nothing is remembered here, so everything shown comes from
 * the state passed in.
 */
package app.article.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.article.ui.ArticleTopBarState.Action.Save
import app.article.ui.ArticleTopBarState.Action.Share
import app.teaser.icons.Icons
import app.teaser.icons.bookmarkIcon
import app.teaser.icons.filledBookmarkIcon
import app.teaser.icons.shareIcon
import app.topappbar.ApolloTopAppBar
import app.topappbar.BackButton
import ui.strings.StringResources

@Composable
fun ArticleTopBar(
    state: ArticleTopBarState,
    modifier: Modifier = Modifier,
) {
    ApolloTopAppBar(
        modifier,
        { Text(text = state.title) },
        { BackButton(state.onNavigateUp) },
    ) {
        // An empty actions list leaves the action slot blank, and duplicate entries each draw
        // their own button.
        state.actions.forEach {
            when (it) {
                is Save -> SaveButton(isSaved = it.isSaved, onChange = it.onSaveChanged)
                is Share -> ShareButton(onClick = it.onClick)
            }
        }
    }
}

@Composable
private fun SaveButton(
    isSaved: Boolean,
    onChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
) = IconToggleButton(
    checked = isSaved,
    onCheckedChange = onChange,
    modifier = modifier,
) {
    // The icon and its label follow isSaved alone. A tap passes the opposite value to onChange,
    // and the icon changes only once the caller supplies a state with the new isSaved.
    when {
        isSaved -> Icon(
            Icons.articleActions.filledBookmarkIcon(),
            contentDescription = stringResource(StringResources.menu_save_accessibility_saved),
        )

        else -> Icon(
            Icons.articleActions.bookmarkIcon(),
            contentDescription = stringResource(StringResources.menu_save_accessibility_unsaved),
        )
    }
}

@Composable
private fun ShareButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = IconButton(
    onClick = onClick,
    modifier = modifier,
) {
    Icon(
        Icons.mainTabs.shareIcon(),
        contentDescription = null,
    )
}
