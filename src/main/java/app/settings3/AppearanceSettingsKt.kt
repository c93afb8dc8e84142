/*
 * Builds the appearance settings screen in Compose: a top bar, then a scrolling column with a
 * heading row, a theme picker, a second heading row and a tappable list item. Every value shown
 * and every action taken goes through AppearanceSettingsState. The screen reads state.themeType,
 * and taps call setThemeTypePref, refreshTheme or reset on that state. The composables hold no
 * state of their own beyond the scroll position, so the picker changes only when the state hands
 * back a new themeType. Only SettingsScaffold is public; the other composables are private helpers
 * it calls.
 */
package app.settings3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.ListItem
import app.apollo.ui.ApolloScaffold
import app.preferences.ThemeType
import app.resources.DrawableIds
import app.resources4.StringResourceIds
import app.topappbar.BackButton

/**
 * Keeps no selection of its own: a tap only reports the chosen value, and the tick moves once the
 * caller recomposes with a new selectedThemeType.
 */
@Composable
private fun ThemeSelector(
    selectedThemeType: ThemeType,
    setThemeType: (ThemeType) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Draws one row per ThemeType entry, in declaration order. Because the when below is
        // exhaustive, a new enum value will not compile until it is given a label.
        ThemeType.entries.forEach { themeType: ThemeType ->
            Row(
                modifier = Modifier.clickable {
                    setThemeType(themeType)
                }.padding(horizontal = 24.dp, vertical = 16.dp),
            ) {
                val label = when (themeType) {
                    ThemeType.SYSTEM_THEME -> StringResourceIds.display_settings_appearance_automatic
                    ThemeType.DARK_THEME -> StringResourceIds.display_settings_appearance_dark
                    ThemeType.LIGHT_THEME -> StringResourceIds.display_settings_appearance_light
                }
                Text(
                    text = stringResource(label),
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.weight(1f)
                )
                // selectedThemeType is a non-null enum, so exactly one row shows the tick.
                if (themeType == selectedThemeType) {
                    val checkedDescription = stringResource(StringResourceIds.display_settings_appearance_checked)
                    // clearAndSetSemantics drops the icon's own semantics and keeps only the
                    // checked description, so accessibility services announce the selected row
                    // with that single phrase.
                    Icon(
                        painter = painterResource(DrawableIds.ic_settings_tick),
                        contentDescription = checkedDescription,
                        modifier = Modifier.size(18.dp)
                                .clearAndSetSemantics { contentDescription = checkedDescription }
                    )
                }
            }
        }
    }
}

/**
 * Section heading row; the 32dp top padding sets each heading apart from the content above it.
 */
@Composable
private fun IconLabelRow(
    icon: Int,
    label: Int,
    modifier: Modifier = Modifier,
) {
        Row(
            modifier = modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                // Sized in sp so the icon scales with the user's font size
                modifier = Modifier.size(with(LocalDensity.current) { 18.sp.toDp() }),
            )
            // The primary color marks this text as a heading rather than a selectable option.
            Text(
                text = stringResource(label),
                style = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.primary),
            )
        }
    }

@Composable
fun SettingsScaffold(
    state: AppearanceSettingsState,
    modifier: Modifier = Modifier,
) {
    ApolloScaffold(
        topBar = {
            NavigationTopBar(
                navigateUp = { state.reset() }
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddings ->
        Surface(modifier = modifier.padding(paddings).fillMaxSize()) {
            // rememberScrollState keeps the scroll offset across recompositions, such as after a
            // theme tap.
            val scrollState = rememberScrollState()
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                IconLabelRow(
                    DrawableIds.ic_settings_display_appearance,
                    StringResourceIds.display_settings_appearance
                )
                // Passes the current theme in and the state's setter out; a tap updates the state,
                // which recomposes this screen with the new tick.
                ThemeSelector(
                    state.themeType,
                    state::setThemeTypePref
                )
                IconLabelRow(
                    DrawableIds.ic_settings_display_text_size,
                    StringResourceIds.display_settings_text_size
                )
                // Taps on this row go straight to state.refreshTheme.
                IconButton(
                    onClick = state::refreshTheme
                )
            }
        }
    }
}

/**
 * TopAppBar is marked experimental in Material 3, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NavigationTopBar(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        title = {
            Text(text = stringResource(StringResourceIds.display_settings_screen_title))
        },
        modifier = modifier,
        navigationIcon = {
            BackButton(navigateUp)
        },
    )
}

@Composable
private fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
        // Padding is applied before clickable, so the tap area and its ripple are inset 8dp from
        // each side.
        ListItem(
            headlineContent = {
                Text(text = stringResource(StringResourceIds.display_settings_text_size))
            },
            modifier = modifier.padding(horizontal = 8.dp).clickable(onClick = onClick),
            trailingContent = {
                Icon(
                    painter = painterResource(DrawableIds.ic_settings_display_appearance),
                    contentDescription = null,
                )
            },
        )
    }
