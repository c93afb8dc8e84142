package app.push

import au.net.rentatia.apollo.push.model.PushNotification
import com.google.firebase.messaging.RemoteMessage

/**
 * Turns an incoming push message's data and notification payload into the notification to show,
 * or null when none is shown.
 */
interface PushHandler {
    suspend fun buildNotification(data: Map<String, String>, firebaseNotification: RemoteMessage.Notification?): PushNotification?
}
