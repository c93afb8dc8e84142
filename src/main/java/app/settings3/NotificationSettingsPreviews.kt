/*
 * Supplies composable lambdas for a notification settings screen. There are title, icon and
 * description pieces for the breaking and state options, a title and icon for topics, and a header
 * row. A content block drives stateScaffold with a fixed screen state that does not respond to
 * input. The text and icon pieces only read string and drawable resources and hold no state.
 * notificationContent builds its state object anew on each composition, so nothing set through it
 * is kept.
 */
package app.settings3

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
import app.notifications.NotificationTopic
import app.resources.DrawableIds
import app.resources4.StringResourceIds

object NotificationSettingsPreviews {
    val notificationBreakingTitle: @Composable () -> Unit = {
        Text(text = stringResource(StringResourceIds.notification_settings_breaking))
    }

    /**
     * The size and top padding are sp values converted through LocalDensity, so they scale with
     * the user's font size. At font scale 1.0 this gives 18 dp with 4 dp of padding.
     */
    val notificationBreakingIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.ic_settings_notification_breaking),
            contentDescription = null,
            modifier = Modifier
                .padding(top = with(LocalDensity.current) { 4.sp.toDp() })
                .size(with(LocalDensity.current) { 18.sp.toDp() }),
        )
    }

    val notificationBreakingDescription: @Composable () -> Unit = {
        Text(text = stringResource(StringResourceIds.notification_settings_breaking_description))
    }

    val notificationStateTitle: @Composable () -> Unit = {
        Text(text = stringResource(StringResourceIds.notification_settings_state))
    }

    val notificationStateIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.ic_settings_notification_state),
            contentDescription = null,
            modifier = Modifier
                .padding(top = with(LocalDensity.current) { 4.sp.toDp() })
                .size(with(LocalDensity.current) { 18.sp.toDp() }),
        )
    }

    val notificationStateDescription: @Composable () -> Unit = {
        Text(text = stringResource(StringResourceIds.notification_settings_state_description))
    }

    val notificationTopicsTitle: @Composable () -> Unit = {
        Text(text = stringResource(StringResourceIds.notification_settings_topics))
    }

    /**
     * Unlike the breaking and state icons, this one has no top padding, only the font-scaled 18 sp
     * size.
     */
    val notificationTopicsIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.ic_settings_notification_topics),
            contentDescription = null,
            modifier = Modifier.size(with(LocalDensity.current) { 18.sp.toDp() }),
        )
    }

    /**
     * The header icon uses a fixed 18 dp that does not follow font scale, with 8 dp between it and
     * the text. The icon carries the screen title as its description while the same title is also
     * shown as text.
     */
    val notificationScreen: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = DrawableIds.ic_settings_notifications),
                contentDescription = stringResource(StringResourceIds.notification_settings_screen_title),
                modifier = Modifier.size(18.dp),
            )
            Text(text = stringResource(StringResourceIds.notification_settings_screen_title))
        }
    }

    val notificationContent: @Composable () -> Unit = {
        stateScaffold(
            state = object : NotificationSettingsScreenState {
                // This is a getter, so each read builds a fresh list that pairs every StateTopic
                // entry with false. A read never reflects a toggle.
                override val categoryStates: List<Pair<StateTopic, Boolean>>
                    get() = StateTopic.entries.map { topic -> topic to false }
                // Always empty, so this state reports no topics at all.
                override val topicStates: List<Pair<NotificationTopic, Boolean>>
                    get() = emptyList()

                // Both callbacks do nothing, so toggling a topic or navigating up leaves the state
                // and the screen unchanged.
                override fun setTopicEnabled(topicId: String, enabled: Boolean) = Unit

                override fun navigateUp() = Unit
            },
        )
    }

    private val notificationScaffold: @Composable () -> Unit = {
        Surface(content = notificationContent)
    }
}
