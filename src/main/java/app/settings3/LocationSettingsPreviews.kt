/*
 * Holds ready-made composable lambdas for a location settings entry: a title text, a location icon
 * and two description texts, each read from string and drawable resources. They come in two sets.
 * One colors its text and icon with MaterialTheme.colorScheme.P(). The other sets no color and
 * falls back to the surrounding content color. The lambdas keep no state and can be invoked in any
 * order.
 */
package app.settings3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.resources.DrawableIds
import app.resources4.StringResourceIds

object LocationSettingsPreviews {
    /**
     * Uses the same string resource as locationTitle; the only difference is the explicit color.
     */
    val locationItem: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResourceIds.settings_item_location),
            color = MaterialTheme.colorScheme.P(),
        )
    }

    /**
     * The padding and size are given in sp and converted through LocalDensity, so they follow the
     * user's font scale like the text beside them. At font scale 1.0 this gives an 18 dp icon with
     * 4 dp of top padding. contentDescription is null, so accessibility services skip the icon.
     */
    val locationIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.ic_settings_location),
            contentDescription = null,
            modifier = Modifier
                .padding(top = with(LocalDensity.current) { 4.sp.toDp() })
                .size(with(LocalDensity.current) { 18.sp.toDp() }),
            tint = MaterialTheme.colorScheme.P(),
        )
    }

    val locationNoUserDescription: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResourceIds.settings_item_location_description_no_user),
            color = MaterialTheme.colorScheme.P(),
        )
    }

    val locationTitle: @Composable () -> Unit = {
        Text(text = stringResource(StringResourceIds.settings_item_location))
    }

    /**
     * Uses the same painter, padding and size as locationIcon but sets no tint, so Icon applies
     * the current LocalContentColor.
     */
    val locationIconOnly: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.ic_settings_location),
            contentDescription = null,
            modifier = Modifier
                .padding(top = with(LocalDensity.current) { 4.sp.toDp() })
                .size(with(LocalDensity.current) { 18.sp.toDp() }),
        )
    }

    val locationDescription: @Composable () -> Unit = {
        Text(text = stringResource(StringResourceIds.settings_item_location_description))
    }

    private val locationPlaceholder: @Composable () -> Unit = {
        SettingsPlaceholder()
    }

    private val locationEmptyAction: @Composable () -> Unit = {
        SettingsActionPlaceholder(
            action = {},
        )
    }
}
