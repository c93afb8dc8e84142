package unnamed

import android.view.View
import au.net.rentatia.apollo.settingsnotificationsstates.SettingsNotificationsStatesActivity

/** Takes down the state notifications screen's progress overlay. */
class StatesHideProgressAction(private val activity: SettingsNotificationsStatesActivity) : Runnable {
    override fun run() {
        activity.overlay.visibility = View.GONE
        activity.progressBar.visibility = View.GONE
    }
}
