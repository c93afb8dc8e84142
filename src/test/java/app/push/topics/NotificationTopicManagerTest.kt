package app.push.topics

import android.net.ConnectivityManager
import app.base.ApolloComponent
import app.config.AppConfig
import app.notifications.NotificationSource
import app.preferences.AppPreferences
import app.preferences.PreferencesStore
import app.renrifen.NetworkChecker
import au.net.rentatia.apollo.base.ApolloApplication
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.services.sns.AmazonSNSClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.aws.SnsTopicSubscriber
import stubserver.StubServers

/** The device registers its token with SNS, then follows and unfollows a topic through its endpoint. */
@RunWith(RobolectricTestRunner::class)
class NotificationTopicManagerTest {

    @Test
    fun tokenRegistrationThenSubscribeAndUnsubscribe() {
        val servers = StubServers.start(0)
        try {
            val app = RuntimeEnvironment.getApplication() as ApolloApplication
            val preferences = AppPreferences(PreferencesStore(app, "push-test"))
            val pushConfig = AppConfig.PushConfig(
                "pool", "national", "arn:aws:sns:ap-southeast-2:1:app-", "arn:aws:sns:ap-southeast-2:1:app/GCM/news",
                "ap-southeast-2", "ap-southeast-2"
            )
            // The stand-in SNS answers on loopback.
            val sns = AmazonSNSClient(BasicAWSCredentials("key", "secret")).apply { setEndpoint(servers.url) }
            val factory = NotificationTopicManagerFactory()
            val subscriber = factory.createSubscriber(
                SnsTopicSubscriber(sns, {}, pushConfig, preferences, app.errorReporter, Dispatchers.IO)
            )
            val manager = factory.createInstance(subscriber, NetworkChecker(app), pushConfig, preferences, app.errorReporter)

            runBlocking {
                subscriber.registerToken("fcm-token")
                assertTrue(preferences.snsEndpointArn.startsWith("arn:aws:sns:ap-southeast-2:1:endpoint/GCM/news/"))

                assertTrue(manager.subscribe("news", NotificationSource.SETTINGS))
                assertTrue(manager.isSubscribed("news"))
                assertFalse(manager.isSubscribed("sport"))

                assertTrue(manager.unsubscribe("news", NotificationSource.SETTINGS))
                assertFalse(manager.isSubscribed("news"))
            }
        } finally {
            servers.stop()
        }
    }

    @Test
    fun offlineNothingIsFollowedAndATopicNeverFollowedCountsAsUnfollowed() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val manager = (app.generatedComponent() as ApolloComponent).notificationTopicManager

        assertFalse(manager.subscribe("news", NotificationSource.SETTINGS))
        assertFalse(manager.isSubscribed("news"))
        assertTrue(manager.unsubscribe("sport", NotificationSource.SETTINGS))
    }
}
