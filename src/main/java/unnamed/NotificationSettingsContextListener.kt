package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import au.net.rentatia.apollo.settings.notifications.Hilt_NotificationSettingsActivity

/** Builds the notification settings activity's component once it has its context (it has no fields to inject). */
class NotificationSettingsContextListener(private val activity: Hilt_NotificationSettingsActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.injected) {
            activity.injected = true
            activity.generatedComponent()
        }
    }
}
