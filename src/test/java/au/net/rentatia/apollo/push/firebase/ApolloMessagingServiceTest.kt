/*
 * Tests the app's Firebase messaging service under Robolectric with stub servers. One test feeds
 * in a push message whose data JSON carries an article id. It polls the shadow notification
 * manager for up to 20 seconds until a notification appears, then checks the text and the intent
 * that opens the article's canonical URL in the home activity. The other test passes a new token
 * and polls the app preferences until an SNS endpoint ARN is stored. It then subscribes and
 * unsubscribes a topic through the component's topic manager.
 */
package au.net.rentatia.apollo.push.firebase

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.base.ApolloComponent
import app.notifications.NotificationSource
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/**
 * A push message that the messaging service receives posts a notification that opens its article.
 * A new push token registers the device with SNS, on Cognito credentials, through the app's own clients.
 */
@RunWith(RobolectricTestRunner::class)
class ApolloMessagingServiceTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun anArticlePushPostsANotificationThatOpensTheArticle() {
        val controller = Robolectric.buildService(ApolloMessagingService::class.java).create()
        // The message's fields sit in the Bundle: data holds a JSON with aID and mID, and message
        // holds the text the notification is expected to show.
        controller.get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("data", """{"aID":"101","mID":"m-1"}""")
            putString("message", "Damaging winds tonight")
        }))

        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val deadline = System.currentTimeMillis() + 20_000
        // Each pass idles the main looper to run what has been posted to it, then sleeps 50 ms so
        // work off the main thread can progress. The loop ends on the first notification or after
        // 20 seconds, and single below fails if none or more than one was posted.
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val notification = manager.allNotifications.single()
        assertEquals("Damaging winds tonight", shadowOf(notification).contentText)
        // savedIntent is the intent Robolectric recorded in the PendingIntent, so its target
        // activity, action and data can be read without sending it.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeScreenActivity::class.java.name, opens.component?.className)
        assertEquals(Intent.ACTION_VIEW, opens.action)
        assertEquals("https://www.portal.example/news/2026-12-16/storms-expected-across-the-coast-tonight/101", opens.dataString)
        controller.destroy()
    }

    @Test
    fun aNewTokenRegistersTheDeviceAndATopicIsFollowedAndUnfollowedThroughIt() {
        servers.serveAwsOverTls()
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        val controller = Robolectric.buildService(ApolloMessagingService::class.java).create()
        controller.get().onNewToken("fcm-token")

        val deadline = System.currentTimeMillis() + 20_000
        // An empty snsEndpointArn means the device is not yet registered; the loop polls it the
        // same way the notification test polls for a notification.
        while (component.appPreferences.snsEndpointArn.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Only the ARN's prefix is checked, so any endpoint id after it is accepted.
        assertTrue(component.appPreferences.snsEndpointArn.startsWith("arn:aws:sns:ap-southeast-2:000000000000:endpoint/GCM/news/"))
        val topics = component.notificationTopicManager
        // subscribe and unsubscribe suspend, so runBlocking waits for each result; isSubscribed is
        // read right after each call to check that the manager's local state follows it.
        assertTrue(runBlocking { topics.subscribe("news", NotificationSource.SETTINGS) })
        assertTrue(topics.isSubscribed("news"))
        assertTrue(runBlocking { topics.unsubscribe("news", NotificationSource.SETTINGS) })
        assertFalse(topics.isSubscribed("news"))
        controller.destroy()
    }
}
