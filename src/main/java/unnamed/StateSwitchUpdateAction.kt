package unnamed

import android.widget.Switch
import au.net.rentatia.apollo.settingsnotificationsstates.SettingsNotificationsStatesActivity
import content.NotificationTopic

/** Sets a state's switch on the UI thread (the screen posts it there). */
class StateSwitchUpdateAction(
    private val activity: SettingsNotificationsStatesActivity, private val aSwitch: Switch,
    private val isEnabled: Boolean, private val type: NotificationTopic
) : Runnable {
    override fun run() = activity.setNotificationSwitch(type, isEnabled)
}
