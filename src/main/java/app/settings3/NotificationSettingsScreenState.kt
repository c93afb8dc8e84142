/*
 * Gives the notification settings screen its topic and category on/off pairs, upward navigation
 * and per-topic toggling.
 */
package app.settings3

import app.notifications.NotificationTopic

interface NotificationSettingsScreenState {
    val topicStates: List<Pair<NotificationTopic, Boolean>>
    val categoryStates: List<Pair<StateTopic, Boolean>>

    fun navigateUp()

    // Action methods
    fun setTopicEnabled(topicId: String, enabled: Boolean)
}
