/*
 * Drives the notification settings through the real home screen, after registering the device for
 * push so subscriptions can reach the stub SNS server. Each test taps through to a topic and waits
 * until app preferences hold a subscription ARN for it, which is where a server subscription ends
 * up. After each test, home is closed before the servers stop.
 */
package app.settings.notifications

import android.content.Intent
import android.net.Uri
import app.base.ApolloComponent
import app.navigation4.closeHome
import app.navigation4.startHome
import app.navigation4.tap
import app.settings.awaitMain
import app.settings.registerForPush
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** A topic of the app's own remote-config defaults, switched on in the settings' notifications pages, is subscribed to at the SNS stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationTopicsScreenTest {
    private val servers = StubServers.start()
    private val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent

    @After
    fun stop() {
        // Home closes first, while its servers are still answering.
        closeHome()
        servers.stop()
    }

    /** The device registered with SNS, home opens settings and its notifications row. */
    private fun openNotifications(): HomeScreenActivity {
        // registerForPush returns only once the SNS endpoint ARN is stored, so the device is
        // registered before any toggle.
        component.registerForPush(servers)
        return startHome(Intent(Intent.ACTION_VIEW, Uri.parse("portalapp://home/settings"))).also {
            tap({ it.window.decorView }, "Choose the alerts you receive")
        }
    }

    private fun assertSubscribedAtTheServer(topicId: String) {
        // The trailing colon stops a topic from matching a longer id that shares its start: prefix
        // plus "tas:" does not match prefix plus "tasx:".
        val topicArn = "${component.pushConfig.snsTopicPrefix}$topicId:"
        awaitMain { component.appPreferences.subscriptionArns.any { it.startsWith(topicArn) } }
        // Checked again after waiting, with the stored ARNs as the failure message.
        assertTrue(component.appPreferences.subscriptionArns.toString(), component.appPreferences.subscriptionArns.any { it.startsWith(topicArn) })
    }

    @Test
    fun aTopicSwitchedOnIsSubscribedAtTheServer() {
        val home = openNotifications()
        tap({ home.window.decorView }, "Breaking news")
        // Breaking news has the topic id national in the app's own remote-config defaults.
        assertSubscribedAtTheServer("national")
    }

    @Test
    fun aStateSwitchedOnInTheStatesPageIsSubscribedAtTheServer() {
        val home = openNotifications()
        tap({ home.window.decorView }, "All topics")
        // The Tasmania row subscribes the state's topic id, tas.
        tap({ home.window.decorView }, "Tasmania")
        assertSubscribedAtTheServer("tas")
    }
}
