/*
 * Handles a save-for-later broadcast from a push notification. createPendingIntent packs an
 * article id and a notification id into an explicit intent aimed at this receiver. When that
 * intent fires, onReceive turns the id into an article ContentUri, stores it through
 * savedArticlesUseCase, and then dismisses the notification. If the article id is missing, it
 * raises an analytics alert instead.
 */
package au.net.rentatia.apollo.push.firebase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.content4.ContentUri
import app.push.WebViewClientState
import content.TopicSubscriptionStore
import app.tracking2.Analytics
import java.util.Date

class SaveForLaterReceiver : WebViewClientState() {
    /**
     * This must be assigned before onReceive runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var savedArticlesUseCase: TopicSubscriptionStore

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val articleId = intent.getStringExtra("SAVE_FOR_LATER_ARTICLE_ID")
        if (articleId != null) {
            val uri = ContentUri.ofArticle(articleId)
            savedArticlesUseCase.setUriIndex(uri, 0)

            // -1 is the value used when the extra is absent. A notification id of -1 is therefore
            // never cancelled.
            val notificationId = intent.getIntExtra("SAVE_FOR_LATER_NOTIFICATION_ID", -1)
            if (notificationId != -1) {
                ContextCompat.getSystemService(
                    context,
                    NotificationManager::class.java
                )?.cancel(notificationId)
            }
        } else {
            // The alert shows the intent's data URI, or "empty" when it is null.
            Analytics.eventTracker.showAlert("Missing article Id", "Id: ${intent.data ?: "empty"}")
        }
    }

    companion object {
        /**
         * The extra keys written here must match the ones onReceive reads.
         */
        fun createPendingIntent(
            context: Context,
            articleId: String,
            notificationId: Int
        ): PendingIntent {
            // Request code taken from the current time in seconds
            val requestCode = ((Date().time / 1000L) % Int.MAX_VALUE).toInt()
            val intent = Intent(context, SaveForLaterReceiver::class.java).apply {
                action = "SAVE_FOR_LATER_ACTION"
                putExtra("SAVE_FOR_LATER_ARTICLE_ID", articleId)
                putExtra("SAVE_FOR_LATER_NOTIFICATION_ID", notificationId)
            }
            // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before this one is
            // created. FLAG_IMMUTABLE stops the sender from changing the intent. The request code
            // is the current time in seconds, so 5,500 ms gives 5; the modulo keeps it within Int
            // range.
            return PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
