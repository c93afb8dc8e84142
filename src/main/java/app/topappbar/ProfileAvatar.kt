/*
 * Builds the top app bar's outlined pill buttons and the profile avatar. ProfileButton and the
 * no-avatar branch of ProfileAvatarImage both go through TopAppBarWithColors, which fixes the
 * outlined button's padding and takes its colors from the caller. Once an avatar URL is known,
 * ProfileAvatarImage switches to a clipped, clickable remote image instead.
 */
package app.topappbar

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.apollo.ui.OutlinedButton
import app.apollo.ui.ThemeTokens
import app.apollo.ui.UriImage
import app.teaser.icons.Icons
import app.teaser.icons.accountIcon
import app.teaser.icons.searchIcon
import resourceids.DrawableIds
import resourceids.StringIds

/**
 * Uses the high surface container color with on-surface-variant content, and shows the search icon
 * without a content description.
 */
@Composable
internal fun ProfileButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TopAppBarWithColors(
        onClick = onClick,
        modifier = modifier,
        colors =
            ThemeTokens.buttonColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant
            ),
        content = { Icon(Icons.mainTabs.searchIcon(), null) },
    )
}

@Composable
internal fun ProfileAvatarImage(
    name: String?,
    avatarUrl: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Without a URL there is nothing to load, so an account-icon button of the same 48 by 32 dp
    // size stands in, and the function returns before any description or image work.
    if (avatarUrl == null) {
        TopAppBarWithColors(
            onClick = onClick,
            modifier = modifier.size(48.dp, 32.dp),
            colors = ThemeTokens.buttonColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                contentColor = MaterialTheme.colorScheme.onSurface,
            ),
            content = { Icon(Icons.mainTabs.accountIcon(), null) },
        )
        return
    }

    // The name is formatted into the description when it is known; otherwise a generic settings
    // description is used.
    val contentDescription =
        if (name != null) {
            stringResource(StringIds.top_app_bar_settings_button_logged_in_content_description, name)
        } else {
            stringResource(StringIds.top_app_bar_settings_button_content_description)
        }

    // The URL string goes through Uri.parse, and the image is cropped to fill the 48 by 32 dp box,
    // clipped to rounded corners and made clickable; the profile drawable shows both while loading
    // and on error.
    UriImage(
        uri = Uri.parse(avatarUrl),
        modifier = modifier
            .size(48.dp, 32.dp)
            .clip(RoundedCornerShape(24.dp))
            .clickable(onClick = onClick),
        boxLayout = ContentScale.Crop,
        contentDescription = contentDescription,
        placeholder = DrawableIds.ic_profile,
        error = DrawableIds.ic_profile,
    )
}

/**
 * Both buttons above use this, so they share the same 15 by 7 dp inner padding.
 */
@Composable
internal fun TopAppBarWithColors(
    onClick: () -> Unit,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    OutlinedButton(
        onClick = onClick,

        modifier = modifier,

        colors = colors, contentPadding = PaddingValues(horizontal = 15.dp, vertical = 7.dp),

        content = content
    )
}
