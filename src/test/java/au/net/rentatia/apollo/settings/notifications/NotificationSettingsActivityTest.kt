package au.net.rentatia.apollo.settings.notifications

import app.base.ApolloComponent
import app.navigation4.tap
import app.settings.awaitMain
import au.net.rentatia.apollo.base.ApolloApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Row 72: the notification settings activity lists the topics of the app's own remote-config defaults, and its states row opens the state topics. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {

    @Test
    fun theStatesRowOpensTheStateTopics() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        // the application's own remote-config defaults are set, as they are at its start
        awaitMain { component.firebaseRemoteConfig.getString("available_push_notification_topics").isNotEmpty() }
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()

        tap({ activity.window.decorView }, "All topics")

        var opened: String? = null
        awaitMain { opened = shadowOf(activity).nextStartedActivity?.component?.className; opened != null }
        assertEquals(StateTopicsActivity::class.java.name, opened)
    }
}
