package unnamed

import android.app.Activity

/** The state screen's "notifications are off" action: the system's notification settings for the app. */
class NotificationsStatesDisabledAction(activity: Activity) : NotificationsDisabledAction(activity)
