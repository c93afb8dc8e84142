package unnamed

import android.view.View
import au.net.rentatia.apollo.settingsnotifications.SettingsNotificationsActivity

/** Takes down the notifications screen's progress overlay. */
class HideProgressAction(private val activity: SettingsNotificationsActivity) : Runnable {
    override fun run() {
        activity.overlay.visibility = View.GONE
        activity.progressBar.visibility = View.GONE
    }
}
