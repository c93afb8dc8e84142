/*
 * Groups composable lambdas for a display settings entry, with text from string resources and an
 * icon from a drawable. The theme preview renders SettingsScaffold with an inline state that
 * always reports the system theme and ignores every write and call. settingsScaffold places that
 * preview inside a Surface.
 */
package app.settings3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.preferences.ThemeType
import app.resources.DrawableIds
import app.resources4.StringResourceIds

object SettingsComposables {
    val displayTitle: @Composable () -> Unit = {
        Text(text = stringResource(id = StringResourceIds.display_settings_system))
    }

    val displayDescription: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = StringResourceIds.display_settings_system_description
            )
        )
    }

    /**
     * Icon and label sit 8 dp apart, vertically centred; the icon has a null content description,
     * so only the label describes the row.
     */
    val displayScreenContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier.size(18.dp),
                painter = painterResource(DrawableIds.ic_settings_display),
                contentDescription = null
            )

            Text(
                text = stringResource(StringResourceIds.display_settings_screen_title)
            )
        }
    }

    val themePreview: @Composable () -> Unit = {
        SettingsScaffold(
            state = object : AppearanceSettingsState {
                // The setter discards its value, so the theme always reads back as SYSTEM_THEME
                // whatever the scaffold assigns.
                override var themeType: ThemeType
                    get() = ThemeType.SYSTEM_THEME
                    set(_) = Unit

                // Both actions do nothing here, so the preview's state never changes.
                override fun refreshTheme() = Unit

                override fun reset() = Unit
            }
        )
    }

    /**
     * The Surface supplies the theme's background and content colour behind the preview.
     */
    val settingsScaffold: @Composable () -> Unit = {
        Surface(
            content = themePreview
        )
    }
}
