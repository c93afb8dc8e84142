/*
 * Builds the settings page as a Compose screen: a scaffold whose top bar's back button calls
 * navigateBack, then a scrolling column of settings rows. Every row composable is stateless and
 * only receives a click lambda; SettingsScreen binds each lambda to a method of the shared
 * SettingsScreenState. Two rows depend on the user: the location row's text follows state.user,
 * and the beta row appears only while isLoggedIn() returns true. The state's versionName is shown
 * as plain text at the bottom.
 */
package app.settings3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.apollo.ui.ApolloScaffold
import designsystem.SettingsListItem
import app.topappbar.BackButton
import app.R

@Composable
fun SettingsScreen(state: SettingsScreenState, modifier: Modifier = Modifier) {
    // The padding the scaffold passes to its content is applied to the Surface before fillMaxSize,
    // so the content is inset first and then fills the space that is left.
    ApolloScaffold(
        topBar = { TopBarItem({ state.navigateBack() }) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        Surface(modifier = modifier.padding(paddingValues).fillMaxSize()) {
            // rememberScrollState keeps the scroll position across recompositions, and the column
            // scrolls whenever the rows and the spacer are taller than the screen.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // LocalContext.current can only be read during composition, not inside a click
                // handler, so it is read once here and captured by the lambdas below.
                val context = LocalContext.current
                // The state's members are named apart from what they do: log in, register, manage, log out.
                UserSection(
                    state.user,
                    { state.shareApp(context) },
                    { state.openPrivacyPolicy(context) },
                    { state.openAppStore(context) },
                    { state.openHelp(context) },
                )
                // Saved stories.
                ProfileItem({ state.onStart() })
                // Whether a user is present decides which location text the item shows.
                SignInOutItem(state.user != null, { state.openFeedback(context) })
                // Display, then notifications.
                AccountItem({ state.openContactUs() })
                VersionItem({ state.refresh() })
                // This check runs during composition, so the beta row is added or removed only
                // when SettingsScreen recomposes.
                if (state.isLoggedIn()) {
                    BetaItem({ state.signOut() })
                }
                FeedbackItem({ state.openLink(SettingsLink.Feedback) })
                // Adds a 32 dp gap between the rows above and the link rows below.
                Spacer(Modifier.height(32.dp))
                HelpItem({ state.openLink(SettingsLink.Help) })
                ContactUsItem({ state.openLink(SettingsLink.ContactUs) })
                PrivacyItem({ state.openLink(SettingsLink.PrivacyPolicy) })
                // The version text is the last row and has no click action.
                SettingsTitleText(state.versionName)
            }
        }
    }
}

@Composable
private fun BetaItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The string is resolved here because the semantics block below is not composable and cannot
    // call stringResource.
    val contentDescription = stringResource(R.string.settings_item_beta_content_description)
    // Every argument is positional: title, modifier, subtitle, icon, switch. Reordering them would
    // move the content into different slots.
    SettingsListItem(
        { Text(stringResource(R.string.settings_title_beta)) },
        modifier
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = true) { this.contentDescription = contentDescription },
        { Text(stringResource(R.string.settings_item_subtitle_beta)) },
        { Icon(painterResource(R.drawable.ic_settings_beta), contentDescription = null) },
        {
            // The switch always shows as on; turning it off triggers the click action.
            Switch(
                checked = true,
                onCheckedChange = { checked -> if (!checked) onClick() },
                modifier = Modifier.clearAndSetSemantics {},
            )
        },
    )
}

/**
 * TopAppBar is experimental in Material 3, so it needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBarItem(navigateUp: () -> Unit, modifier: Modifier = Modifier) {
    TopAppBar(
        title = { Text(stringResource(R.string.settings_title)) },
        modifier = modifier,
        navigationIcon = { BackButton(navigateUp) },
    )
}

// The location row: what it says depends on sign-in, as the profile holds the location.
@Composable
private fun SignInOutItem(signedIn: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    SettingsListItem(
        { Text(stringResource(R.string.settings_item_location)) },
        modifier.clickable(onClick = onClick),
        {
            // The caller passes state.user != null, so a null user selects the no_user variant of
            // the location text.
            Text(stringResource(if (signedIn) R.string.settings_item_location_description
            else R.string.settings_item_location_description_no_user))
        },
    )
}

/**
 * Shows a title-only row. HelpItem, PrivacyItem and ContactUsItem differ only in their title
 * string, and the caller gives each one a different SettingsLink.
 */
@Composable
private fun HelpItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    SettingsListItem(
        { Text(stringResource(R.string.settings_title_help)) },
        modifier.clickable(onClick = onClick),
    )
}

@Composable
private fun PrivacyItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    SettingsListItem(
        { Text(stringResource(R.string.settings_title_privacy)) },
        modifier.clickable(onClick = onClick),
    )
}

@Composable
private fun ContactUsItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    SettingsListItem(
        { Text(stringResource(R.string.settings_title_contact_us)) },
        modifier.clickable(onClick = onClick),
    )
}

/**
 * Unlike the link rows that follow it, the feedback row also has a subtitle, but it opens its link
 * in the same way.
 */
@Composable
private fun FeedbackItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    SettingsListItem(
        { Text(stringResource(R.string.settings_title_feedback)) },
        modifier.clickable(onClick = onClick),
        { Text(stringResource(R.string.settings_subtitle_feedback)) },
    )
}

/**
 * The caller wires this click to state.refresh(). The icon has a null content description, so
 * accessibility services skip it.
 */
@Composable
private fun VersionItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    SettingsListItem(
        { Text(stringResource(R.string.settings_title_version)) },
        modifier.clickable(onClick = onClick),
        { Text(stringResource(R.string.settings_subtitle_version)) },
        { Icon(painterResource(R.drawable.ic_settings_version), contentDescription = null) },
    )
}

/**
 * The caller wires this click to state.openContactUs(), not to a SettingsLink.
 */
@Composable
private fun AccountItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    SettingsListItem(
        { Text(stringResource(R.string.settings_title_account)) },
        modifier.clickable(onClick = onClick),
        { Text(stringResource(R.string.settings_subtitle_account)) },
        { Icon(painterResource(R.drawable.ic_settings_account), contentDescription = null) },
    )
}

/**
 * The caller wires this click to state.onStart().
 */
@Composable
private fun ProfileItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    SettingsListItem(
        { Text(stringResource(R.string.settings_title_profile)) },
        modifier.clickable(onClick = onClick),
        { Text(stringResource(R.string.settings_subtitle_profile)) },
    )
}

/**
 * Shows the text in the theme's onSurfaceVariant color. It gets no modifier and no click action,
 * so it cannot be tapped.
 */
@Composable
private fun SettingsTitleText(text: String) {
    SettingsListItem({
        Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant)
    })
}
