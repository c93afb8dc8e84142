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
import resourceids.R

/**
 * Both Surface blocks give their content the theme's container and content colors.
 */
object TopAppBarActions {
    @Composable
    fun actionsRowContent() {
        Surface {
            actionButtonContent()
        }
    }

    @Composable
    fun actionButtonContent() {
        ProfileAvatar(
            profileUrl = null,
            displayName = "",
            onProfileClick = {}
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
        TopAppBarIconButton(onClick = {})
    }

    /**
     * The RowScope receiver limits this to row slots such as a bar's actions. Both icons share the
     * 18.dp size so they line up.
     */
    @Composable
    fun RowScope.searchButtonContent() {
        // The label comes from a string resource, so screen readers announce a localized name.
        Icon(
            imageVector = Icons.mainTabs.searchIcon,
            contentDescription = stringResource(id = R.string.top_app_bar_search),
            modifier = Modifier.size(18.dp)
        )
    }

    @Composable
    fun RowScope.settingsButtonContent() {
        Icon(
            imageVector = Icons.mainTabs.accountIcon,
            contentDescription = stringResource(id = R.string.top_app_bar_settings_button_content_description),
            modifier = Modifier.size(18.dp)
        )
    }
}
