/*
 * Holds the settings screen's reusable pieces as composable lambdas. Most pieces are a label read
 * from a string resource or an icon drawn at a font-scaled size, and callers arrange them into
 * rows. A top bar pairs an account icon with the screen title. A preview builds a stub screen
 * state and renders SettingsScreen with it, and a scaffold wraps that preview in a Surface.
 */
package app.settings3

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableIds
import app.resources4.StringResourceIds
import app.teaser.icons.Icons
import app.teaser.icons.accountIcon
import app.teaser.icons.bookmarkIcon
import au.net.rentatia.profile.model.AbcUser

/**
 * Each val stores a composable lambda rather than a function, so callers can invoke it or hand it
 * to a slot. SettingsScaffold does this with SettingsPreview.
 */
object SettingsScreenComposables {
    val SavedStoriesItem = @Composable {
        Text(text = stringResource(StringResourceIds.settings_item_saved_stories))
    }

    // Icon sizes are given in sp so they scale with the user's font size.
    val SettingsLogo = @Composable {
        Icon(
            imageVector = Icons.filled.bookmarkIcon,
            contentDescription = null,
            modifier = Modifier.size(with(LocalDensity.current) { 18.sp.toDp() }),
        )
    }

    val DisplayItem = @Composable {
        Text(text = stringResource(StringResourceIds.settings_item_display))
    }

    /**
     * The display, notifications and beta icons share this modifier chain. Padding comes before
     * size, so the 4sp gap sits outside the 18sp icon box. At font scale 1.0 that gives 4dp of
     * padding above an 18dp icon, 22dp tall in all. Each sp value goes through LocalDensity, so
     * both numbers grow with the user's font size.
     */
    val DisplayIcon = @Composable {
        Icon(
            painter = painterResource(DrawableIds.ic_settings_display),
            contentDescription = null,
            modifier = Modifier
                .padding(top = with(LocalDensity.current) { 4.sp.toDp() })
                .size(with(LocalDensity.current) { 18.sp.toDp() }),
        )
    }

    val DisplayDescriptionItem = @Composable {
        Text(text = stringResource(StringResourceIds.settings_item_display_description))
    }

    val NotificationsItem = @Composable {
        Text(text = stringResource(StringResourceIds.settings_item_notifications))
    }

    val NotificationsIcon = @Composable {
        Icon(
            painter = painterResource(DrawableIds.ic_settings_notifications),
            contentDescription = null,
            modifier = Modifier
                .padding(top = with(LocalDensity.current) { 4.sp.toDp() })
                .size(with(LocalDensity.current) { 18.sp.toDp() }),
        )
    }

    val NotificationsDescriptionItem = @Composable {
        Text(text = stringResource(StringResourceIds.settings_item_notifications_description))
    }

    val BetaItem = @Composable {
        Text(text = stringResource(StringResourceIds.settings_item_beta))
    }

    /**
     * Uses the same padding and size as DisplayIcon, so beta rows line up with the display and
     * notifications rows.
     */
    val BetaIconItem = @Composable {
        Icon(
            painter = painterResource(DrawableIds.ic_settings_beta),
            contentDescription = null,
            modifier = Modifier
                .padding(top = with(LocalDensity.current) { 4.sp.toDp() })
                .size(with(LocalDensity.current) { 18.sp.toDp() }),
        )
    }

    val BetaDescriptionItem = @Composable {
        Text(text = stringResource(StringResourceIds.settings_item_beta_description))
    }

    val FeedbackItem = @Composable {
        Text(text = stringResource(StringResourceIds.settings_item_feedback))
    }

    /**
     * This icon has no top padding, unlike the display, notifications and beta icons, so it sits
     * 4sp higher within its row.
     */
    val FeedbackIcon = @Composable {
        Icon(
            painter = painterResource(DrawableIds.ic_settings_feedback),
            contentDescription = null,
            modifier = Modifier.size(with(LocalDensity.current) { 18.sp.toDp() }),
        )
    }

    val HelpItem = @Composable {
        Text(text = stringResource(StringResourceIds.settings_item_help))
    }

    val ContactUsItem = @Composable {
        Text(text = stringResource(StringResourceIds.settings_item_contact_us))
    }

    val PrivacyItem = @Composable {
        Text(text = stringResource(StringResourceIds.settings_item_privacy))
    }

    /**
     * The Row centres the icon and title vertically and places them 8dp apart.
     */
    val SettingsTopBar = @Composable {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This icon is sized in dp, not sp, so it stays 18dp regardless of the user's font
            // size, unlike the other icons here. Its content description reuses the title string.
            Icon(
                imageVector = Icons.outlined.accountIcon,
                contentDescription = stringResource(StringResourceIds.settings_screen_title),
                modifier = Modifier.size(18.dp),
            )
            Text(text = stringResource(StringResourceIds.settings_screen_title))
        }
    }

    // Stub state with no-op actions, used to preview the settings screen.
    val SettingsPreview = @Composable {
        // The stub reports isLoggedIn as true but returns a null user, with a fixed version
        // string. Every action override is empty, so taps in the preview change nothing.
        val host = object : SettingsScreenState {
            override val user: AbcUser?
                get() = null
            override val isLoggedIn = true
            override val versionName = "8.0.0 (12345)"

            override fun openDisplaySettings(context: Context) {}

            override fun openLink(link: SettingsLink) {}

            override fun openNotificationSettings(context: Context) {}

            override fun onSavedStoriesClick() {}

            override fun openFeedback(context: Context) {}

            override fun openHelp(context: Context) {}

            override fun onBetaClick() {}

            override fun openContactUs(context: Context) {}

            override fun onBackClick() {}

            override fun onLoginClick() {}

            override fun onLogoutClick() {}
        }
        // The stub goes straight to SettingsScreen, so the preview renders the real screen layout
        // with this fixed state.
        SettingsScreen(host)
    }

    /**
     * The Surface supplies a background and content colour around the preview, which the bare
     * SettingsPreview lambda does not set itself.
     */
    val SettingsScaffold = @Composable {
        Surface(
            content = SettingsPreview,
        )
    }
}
