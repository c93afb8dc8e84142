/*
 * Posts a notification with id 7, then sends the receiver's pending intent for article 101 and
 * that id. It idles the main looper so the broadcast is handled, then checks that the app
 * preferences hold that article's content URI as the only saved one and that no notification is
 * left.
 */
package au.net.rentatia.apollo.push.firebase

import android.app.NotificationManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.base.ApolloComponent
import app.content4.ContentUri
import app.resources.DrawableIds
import au.net.rentatia.apollo.base.ApolloApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A notification's save-for-later action keeps the article with the saved ones and clears the notification. */
@RunWith(RobolectricTestRunner::class)
class SaveForLaterReceiverTest {

    @Test
    fun theActionSavesTheArticleAndClearsItsNotification() {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val notifications = app.getSystemService(NotificationManager::class.java)
        // The id 7 matches the one later passed to createPendingIntent, since the receiver is
        // expected to clear the notification by that id.
        notifications.notify(7, NotificationCompat.Builder(app, "news").setSmallIcon(DrawableIds.ic_status_bar_notification).build())

        SaveForLaterReceiver.createPendingIntent(app, "101", 7).send()
        // Idling the main looper delivers the sent broadcast before the assertions run.
        shadowOf(Looper.getMainLooper()).idle()

        val component = app.generatedComponent() as ApolloComponent
        // Comparing the whole list also checks that nothing else was saved.
        assertEquals(listOf(ContentUri.ofArticle("101")), component.appPreferences.getSavedArticleUris())
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
