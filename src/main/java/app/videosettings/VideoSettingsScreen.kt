/*
 * Shows the video settings screen as two single-choice groups, autoplay and quality, with one row
 * per enum constant. The selected row comes from the view model's preference flows, which are
 * collected with lifecycle awareness. A tap calls saveSetting, which persists the choice. The
 * flow's next emission then moves the check mark. The top bar pops the navigation back stack, and
 * the no-network snackbar is shown through this scaffold's snackbar host.
 */
package app.videosettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.preferences.AutoPlaySetting
import app.preferences.VideoQuality
import app.resources.DrawableIds
import app.resources.StringResources
import app.ui.components.ApolloTopAppBar
import app.ui.components.BackButton
import app.ui.components.SettingsListItem
import app.ui.components.ShowNoNetworkSnackbar

@Composable
fun videoSettingsScreen(videoViewModel: VideoSettingsViewModel, navController: NavController){
    // With initialValue null, no constant matches before the first emission, so no row shows a
    // check mark until the stored value arrives.
    val autoplay = videoViewModel.getAutoplayFlow().collectAsStateWithLifecycle(initialValue = null)
    val quality = videoViewModel.getQualityFlow().collectAsStateWithLifecycle(initialValue = null)
    // Both group headings use this style: subtitle1 with its weight overridden to bold.
    val titleStyle = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Bold)
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = { settingsTopBar(onBackPressed = { navController.popBackStack() }) },
        content = {
            Column(Modifier.verticalScroll(rememberScrollState()).fillMaxWidth()) {
                ProvideTextStyle(titleStyle) {
                    Text(stringResource(StringResources.settings_video_autoplay))
                }
                // Rows follow enum declaration order. A row is selected when its constant equals
                // the current state value, for example AUTOPLAY_WIFI when the store emits
                // AUTOPLAY_WIFI.
                AutoPlaySetting.values().forEach {
                    settingOptionRow(
                        selected = it == getAutoplaySetting(autoplay),
                        onclick = { videoViewModel.saveSetting(it) }, label = stringResource(it.label)
                    )
                }
                Text(
                    stringResource(StringResources.settings_video_autoplay_description),
                    Modifier.padding(12.dp), style = MaterialTheme.typography.body2)
                // A fixed 100dp gap separates the autoplay group from the quality group.
                Spacer(Modifier.height(100.dp))

                ProvideTextStyle(titleStyle) {
                    Text(stringResource(StringResources.settings_video_quality))
                }
                // Built the same way as the autoplay group, but the constants are VideoQuality
                // values routed to the same generic saveSetting.
                VideoQuality.values().forEach {
                    settingOptionRow(
                        selected = it == getQualitySetting(quality),
                        onclick = { videoViewModel.saveSetting(it) }, label = stringResource(it.label)
                    )
                }
                Text(
                    stringResource(StringResources.settings_video_quality_description),
                    Modifier.padding(12.dp), style = MaterialTheme.typography.body2)
            }
        }
    )

    // Runs after the Scaffold and shares its snackbarHostState, so the snackbar appears inside
    // this screen's scaffold.
    ShowNoNetworkSnackbar(scaffoldState.snackbarHostState)

}

/**
 * Builds one option row that has both a click label for accessibility and the RadioButton
 * selectable role. Both modifiers invoke the same onclick, and a check icon is drawn as the
 * trailing content only while selected is true.
 */
@Composable
fun settingOptionRow(
    selected: Boolean,
    onclick: () -> Unit,
    label: String
){
    SettingsListItem(
        modifier = Modifier
            .defaultMinSize(minHeight = 44.dp)
            .clickable(
                onClickLabel = stringResource(StringResources.selectable_row_click_label),
                onClick = onclick
            )
            .selectable(selected = selected, role = Role.RadioButton, onClick = onclick),
        icon = null,
        trailing = {
            if(selected)Icon(
                    painterResource(DrawableIds.ic_check), stringResource(StringResources.accessibility_selected),
                    tint = MaterialTheme.colors.primary
                )
        },
        singleLine = true,
        text = { Text(text = label) }
    )
    // Placed after every row, including the last one in a group, so each option is followed by a
    // line.
    Divider()
}

@Composable
fun settingsTopBar(onBackPressed: () -> Unit){
    // The back button runs onBackPressed, which the screen wires to popBackStack.
    ApolloTopAppBar(
        title = { Text(stringResource(StringResources.settings_video)) },
        navigationIcon = { BackButton(onBackPressed) }
    )
}

/**
 * Reading value during composition subscribes the caller to changes, so a new emission recomposes
 * the rows.
 */
fun getAutoplaySetting(autoplay: State<AutoPlaySetting?>) = autoplay.value
fun getQualitySetting(quality: State<VideoQuality?>) = quality.value
