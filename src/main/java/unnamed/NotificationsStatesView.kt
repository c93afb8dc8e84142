package unnamed

import content.NotificationTopic

/** The state notifications screen as its presenter sees it. */
interface NotificationsStatesView {
    fun setNotificationSwitch(notificationType: NotificationTopic, isEnabled: Boolean)

    fun hideProgress()
}
