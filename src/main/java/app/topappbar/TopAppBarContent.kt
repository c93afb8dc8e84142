package app.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ApolloTopAppBar as TopAppBar

object TopAppBarContent {
    /**
     * Empty contents for the title, navigation icon and actions slots.
     */
    @Composable
    fun titleDefault() {}

    @Composable
    fun navigationIconDefault() {}

    @Composable
    fun RowScope.actionsDefault() {}

    /**
     * Top app bar on a surface, with an icon button and a profile avatar as actions.
     */
    @Composable
    fun actionsRowContent() {
        Surface {
            actionButtonContent()
        }
    }

    @Composable
    fun actionButtonContent() {
        // The actions lambda runs in RowScope, which is what allows the RowScope extension
        // titleRowContent to be called here.
        TopAppBar(actions = { titleRowContent() })
    }

    /**
     * Profile avatar followed by a spacer, used as actions.
     */
    @Composable
    fun RowScope.trailingActionContent() {
        ProfileAvatarImage(
            avatarUrl = null,
            name = null,
            onClick = {}
        )
        // This gap follows the avatar, so the avatar does not sit against the end of the row.
        Spacer(modifier = Modifier.width(12.dp))
    }

    /**
     * Top app bar on a surface, with a back button and a profile avatar.
     */
    @Composable
    fun bodyContent() {
        Surface {
            topBarContent()
        }
    }

    @Composable
    fun topBarContent() {
        TopAppBar(
            navigationIcon = { navigationContent() },
            actions = { trailingActionContent() }
        )
    }

    @Composable
    fun navigationContent() {
        BackButton(
            onClick = { }
        )
    }

    /**
     * Top app bar on a surface, with a title and a back button.
     */
    @Composable
    fun TitleRow() {
        Surface {
            bottomContent()
        }
    }

    @Composable
    fun bottomContent() {
        TopAppBar(
            title = { titleTextContent() },
            navigationIcon = { navigationIconContent() }
        )
    }

    @Composable
    fun navigationIconContent() {
        BackButton(
            onClick = { }
        )
    }

    @Composable
    fun titleTextContent() {
        Text(text = "Top app bar")
    }

    @Composable
    fun RowScope.titleRowContent() {
        // The order is icon button, 16.dp gap, avatar, then a 12.dp gap. Ending with 12.dp, as
        // trailingActionContent does, insets the avatar equally in both bars.
        ProfileButton(onClick = { })
        Spacer(modifier = Modifier.width(16.dp))
        ProfileAvatarImage(
            avatarUrl = null,
            name = null,
            onClick = { }
        )
        Spacer(modifier = Modifier.width(12.dp))
    }
}
