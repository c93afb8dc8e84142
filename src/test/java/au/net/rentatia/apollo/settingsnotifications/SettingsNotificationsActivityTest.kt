/*
 * Checks the notifications settings screen end to end. After push registration with the stub
 * servers, a click on the location row starts the states activity, which the test then builds from
 * that same intent. Clicking the tas row's switch should add a subscription ARN to the app
 * preferences, made of the SNS topic prefix plus tas:, and leave the switch checked.
 */
package au.net.rentatia.apollo.settingsnotifications

import android.widget.Switch
import androidx.appcompat.R as AppCompatR
import app.base.ApolloComponent
import app.settings.awaitMain
import app.settings.registerForPush
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.settingsnotificationsstates.SettingsNotificationsStatesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** Rows 70 and 71: the location row of the notifications screen opens the states screen, whose switch subscribes at the SNS stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsNotificationsActivityTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun aStateSwitchedOnIsSubscribedAtTheServer() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        component.registerForPush(servers)
        // The AppCompat theme is set on the activity before setup, so it is already in place when
        // the activity creates its views.
        val notifications = Robolectric.buildActivity(SettingsNotificationsActivity::class.java)
            .apply { get().setTheme(AppCompatR.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()

        notifications.locationView.performClick()
        val opened = shadowOf(notifications).nextStartedActivity
        assertEquals(SettingsNotificationsStatesActivity::class.java.name, opened.component?.className)
        // Building the states activity from the recorded intent passes on whatever extras the
        // location row put into it.
        val states = Robolectric.buildActivity(SettingsNotificationsStatesActivity::class.java, opened).setup().get()
        states.tasView.findViewById<Switch>(android.AbcApplication.R.id.check_btn).performClick()

        // The expected ARN is the component's topic prefix joined with the state key tas and a
        // colon; the colon keeps startsWith from matching a longer key that only begins with tas.
        val topicArn = "${component.pushConfig.snsTopicPrefix}tas:"
        // The subscription is not stored by the time the click returns, so the test waits until a
        // stored ARN matches before asserting.
        awaitMain { component.appPreferences.subscriptionArns.any { it.startsWith(topicArn) } }
        assertTrue(component.appPreferences.subscriptionArns.any { it.startsWith(topicArn) })
        assertTrue(states.tasSwitch.isChecked)
    }
}
