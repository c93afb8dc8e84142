package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import au.net.rentatia.apollo.settingsnotificationsstates.SettingsNotificationsStatesActivity

/** The breaking news location row: opens the state notifications screen. */
class BreakingNewsLocationClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) = activity.startActivity(Intent(activity, SettingsNotificationsStatesActivity::class.java))
}
