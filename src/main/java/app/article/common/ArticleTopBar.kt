/*
 * Renders an article's top app bar from an ArticleTopBarState. The title appears as text, the back
 * button calls onNavigateUp, and each entry in actions becomes one control, in list order. Save
 * actions become a two-state icon toggle and share actions a plain icon button.
 */
package app.article.common

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.DrawableIds
import app.resources.StringResources
import app.ui.components.ApolloTopAppBar
import app.ui.components.BackButton

/**
 * Top app bar of an article, with a back button and the actions of the given [ArticleTopBarState].
 */
@Composable
fun ArticleTopBar(state: ArticleTopBarState, modifier: Modifier = Modifier) {
    // Actions are drawn in the order of the list, and an empty list leaves the actions slot
    // without buttons.
    ApolloTopAppBar(title = { Text(state.title) }, modifier = modifier,
        navigationIcon = { BackButton(state.onNavigateUp) }, actions = {
            state.actions.forEach {
                // Each Action subclass maps to exactly one control, so a new subclass needs its
                // own branch here before it can be shown.
                when (it) {
                    is ArticleTopBarState.Action.SaveAction -> SaveToggle(it.saved, it.onSaveChanged)
                    is ArticleTopBarState.Action.ShareAction -> ShareButton(it.onClick)
                }
            }
        })
}

@Composable
private fun SaveToggle(saved: Boolean, onChanged: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // The toggle keeps no state of its own: it shows the saved value it is given and passes the
    // requested new value to onChanged. The caller must update the state, or the icon will not
    // change.
    IconToggleButton(
        checked = saved, onCheckedChange = onChanged, modifier = modifier
    ) {
        if (saved) {
            Icon(
                painterResource(id = DrawableIds.ic_saved_filled),
                contentDescription = stringResource(id = StringResources.menu_save_accessibility_saved)
            )
        } else {
            Icon(
                painterResource(id = DrawableIds.ic_saved_outline),
                contentDescription = stringResource(id = StringResources.menu_save_accessibility_unsaved)
            )
        }
    }
}

@Composable
fun ShareButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(Icons.Default.Share, contentDescription = null)
    }
}
