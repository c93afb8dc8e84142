package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the system lets the app post notifications. */
class NotificationPermissionChecker(private val context: Context) {
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
