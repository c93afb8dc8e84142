/*
 * Builds a scrollable notification-settings screen where each topic can be switched on or off.
 * stateScaffold wraps the content in the permission requester, which supplies one PermissionState
 * that is passed down to the three interactive sections. Every toggle writes back through
 * state.setTopicEnabled, keyed by the topic's id string, while the sections read state.topicStates
 * and state.categoryStates to draw their current values. The column stacks, in order, the national
 * switch row, a header, the category checkboxes, a second header and the remaining topic
 * checkboxes.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.settings3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.apollo.ui.ApolloScaffold
import app.apollo.ui.Checkbox
import app.apollo.ui.ScaffoldWithSlots
import app.notifications.permission.NotificationsPermissionRequester as PermissionRequester
import app.topappbar.BackButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

/**
 * The scaffold's contentWindowInsets are zero, so it adds no system-bar insets of its own. The
 * paddingValues it hands back are applied to the Surface so the content starts below the top bar.
 */
@Composable
fun stateScaffold(
    state: NotificationSettingsScreenState,
    modifier: Modifier = Modifier
) {
    // Every enable path calls permissionState.launchPermissionRequest() after updating state, so switching any
    // topic on requests notification permission. Switching a topic off never requests it.
    PermissionRequester { permissionState ->
        ApolloScaffold(
            topBar = { topBar(navigateUp = state::navigateUp) },
            contentWindowInsets = WindowInsets(0, 0, 0, 0)
        ) { paddingValues ->
            Surface(modifier = modifier.padding(paddingValues).fillMaxSize()) {
                // verticalScroll makes all five sections scroll as a single list under the fixed
                // top bar.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The call order here is the order on screen. nationalSection emits nothing
                    // when topicStates has no entry with the id "national".
                    nationalSection(state = state, permissionState = permissionState)
                    icon()
                    topicListItems(state = state, permissionState = permissionState)
                    titleText()
                    topicListScreen(state = state, permissionState = permissionState)
                }
            }
        }
    }
}

/**
 * Passes the state title, modifier, icon and description constants to ScaffoldWithSlots by
 * position, so swapping arguments would silently change what is shown.
 */
@Composable
private fun icon(
    modifier: Modifier = Modifier
) {
    ScaffoldWithSlots(
        NotificationSettingsPreviews.notificationStateTitle,
        modifier,
        NotificationSettingsPreviews.notificationStateIcon,
        NotificationSettingsPreviews.notificationStateDescription
    )
}

/**
 * The back button calls navigateUp, which stateScaffold binds to state::navigateUp.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun topBar(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier
) {
    TopAppBar(
        title = NotificationSettingsPreviews.notificationScreen,
        modifier = modifier,
        navigationIcon = {
            BackButton(onClick = navigateUp)
        }
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun topicListItems(
    state: NotificationSettingsScreenState,
    permissionState: PermissionState,
    modifier: Modifier = Modifier
) {
    // Because maxItemsInEachRow is Int.MAX_VALUE, only the available width decides when the
    // checkboxes wrap to a new row. There is 24dp of padding on the sides and bottom and none on
    // top.
    FlowRow(
        modifier = modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        // Each entry is destructured into a topic and its checked flag. The label comes from the
        // topic's string resource, while topicListScreen uses displayName instead.
        state.categoryStates.forEach { (topic, isChecked) ->
            Checkbox(
                checked = isChecked,
                onCheckedChange = { newChecked ->
                    state.setTopicEnabled(topic.topicId, newChecked)
                    if (newChecked) permissionState.launchPermissionRequest()
                },
                content = { Text(text = stringResource(topic.titleStringRes)) }
            )
        }
    }
}

/**
 * A second header built like icon but given no description argument.
 */
@Composable
private fun titleText(
    modifier: Modifier = Modifier
) {
    ScaffoldWithSlots(
        NotificationSettingsPreviews.notificationTopicsTitle,
        modifier,
        NotificationSettingsPreviews.notificationTopicsIcon
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun topicListScreen(
    state: NotificationSettingsScreenState,
    permissionState: PermissionState,
    modifier: Modifier = Modifier
) {
    // Uses the same layout as topicListItems. The filter also drops the id "STATES_ROW", so topic
    // ids national, a and STATES_ROW yield checkboxes for a only.
    FlowRow(
        modifier = modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        // The national topic is shown by its own switch row in nationalSection.
        state.topicStates
            .filter { (topic, _) -> topic.topicId !in listOf("national", "STATES_ROW") }
            .forEach { (topic, isChecked) ->
                Checkbox(
                    checked = isChecked,
                    onCheckedChange = { newChecked ->
                        state.setTopicEnabled(topic.topicId, newChecked)
                        if (newChecked) permissionState.launchPermissionRequest()
                    },
                    content = { Text(text = topic.displayName) }
                )
            }
    }
}

@Composable
private fun nationalSection(
    state: NotificationSettingsScreenState,
    permissionState: PermissionState,
    modifier: Modifier = Modifier
) {
    // If several entries share the id "national", only the first one is shown.
    val nationalTopic = state.topicStates.firstOrNull { (topic, _) ->
        topic.topicId == "national"
    }
    // Writes back with the literal "national", which equals the matched topic's id.
    nationalTopic?.let { (_, isChecked) ->
        switchRow(
            checked = isChecked,
            onCheckedChange = { newChecked ->
                state.setTopicEnabled("national", newChecked)
                if (newChecked) permissionState.launchPermissionRequest()
            },
            modifier = modifier
        )
    }
}

/**
 * Tapping anywhere on the row and tapping the Switch both reach the same onCheckedChange, so
 * callers receive one callback whichever is touched.
 */
@Composable
fun switchRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The row click inverts the value it was given. With checked = true, tapping the row calls
    // onCheckedChange(false), and the new value shows only after the caller recomposes with
    // updated state.
    val rootModifier = modifier.clickable { onCheckedChange(!checked) }
    ScaffoldWithSlots(
        NotificationSettingsPreviews.notificationBreakingTitle,
        rootModifier,
        NotificationSettingsPreviews.notificationBreakingIcon,
        NotificationSettingsPreviews.notificationBreakingDescription
    ) {
        // The Switch passes its own new value straight through, so it needs no inversion here.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
