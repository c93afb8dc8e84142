/*
 * Supplies fixed sample content for top app bar actions, with no app state or real click handling.
 * Two functions wrap a profile avatar or a profile button in a Surface by calling a sibling
 * function. The other two draw the search and account icons at 18 dp, each with a localized
 * content description.
 */
package app.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.teaser.icons.Icons
import app.teaser.icons.accountIcon
import app.teaser.icons.searchIcon
import app.R

object TopAppBarActions {
    @Composable
    fun actionsRowContent() {
        Surface {
            actionButtonContent()
        }
    }

    @Composable
    fun actionButtonContent() {
        // The avatar gets no URL, an empty name and a click handler that does nothing, so it
        // always shows the same placeholder.
        ProfileAvatarImage(
            avatarUrl = null,
            name = "",
            onClick = {}
        )
    }

    @Composable
    fun trailingActionContent() {
        Surface {
            iconButtonContent()
        }
    }

    @Composable
    fun iconButtonContent() {
        ProfileButton(onClick = {})
    }

    @Composable
    fun RowScope.searchButtonContent() {
        Icon(
            painter = Icons.mainTabs.searchIcon(),
            contentDescription = stringResource(id = R.string.top_app_bar_search),
            modifier = Modifier.size(18.dp)
        )
    }

    @Composable
    fun RowScope.settingsButtonContent() {
        // Uses the same 18 dp size as the search icon, so the two icons match when placed side by
        // side.
        Icon(
            painter = Icons.mainTabs.accountIcon(),
            contentDescription = stringResource(id = R.string.top_app_bar_settings_button_content_description),
            modifier = Modifier.size(18.dp)
        )
    }
}
