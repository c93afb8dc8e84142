package app.settings.notifications

import android.content.Intent
import android.net.Uri
import app.base.ApolloComponent
import app.navigation4.startHome
import app.navigation4.tap
import app.settings.awaitMain
import app.settings.offerTopics
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.push.firebase.ApolloMessagingService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** Job 36: a topic switched on in the settings' notifications page is subscribed to at the SNS stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationTopicsScreenTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun aTopicSwitchedOnIsSubscribedAtTheServer() {
        servers.serveAwsOverTls()
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        Robolectric.buildService(ApolloMessagingService::class.java).create().get().onNewToken("fcm-token")
        awaitMain { component.appPreferences.snsEndpointArn.isNotEmpty() }
        component.offerTopics("""[{"display_name":"Sport","topic_id":"sport"},{"display_name":"News","topic_id":"news"}]""")

        val home = startHome(Intent(Intent.ACTION_VIEW, Uri.parse("portalapp://home/settings/NOTIFICATIONS")))
        tap({ home.window.decorView }, "Sport")

        val topicArn = "${component.pushConfig.snsTopicPrefix}sport:"
        awaitMain { component.appPreferences.subscriptionArns.any { it.startsWith(topicArn) } }
        assertTrue(component.appPreferences.subscriptionArns.toString(), component.appPreferences.subscriptionArns.any { it.startsWith(topicArn) })
    }
}
