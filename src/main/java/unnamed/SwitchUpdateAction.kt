package unnamed

import android.widget.Switch
import au.net.rentatia.apollo.settingsnotifications.SettingsNotificationsActivity
import content.NotificationTopic

/** Sets a topic's switch on the UI thread (the screen posts it there). */
class SwitchUpdateAction(
    private val activity: SettingsNotificationsActivity, private val aSwitch: Switch,
    private val isEnabled: Boolean, private val type: NotificationTopic
) : Runnable {
    override fun run() = activity.setNotificationSwitch(type, isEnabled)
}
