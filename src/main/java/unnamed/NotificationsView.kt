package unnamed

import content.NotificationTopic

/** The notifications screen as its presenter sees it. */
interface NotificationsView {
    fun setNotificationSwitch(notificationType: NotificationTopic, isEnabled: Boolean)

    fun hideProgress()
}
