/*
 * Runs the app's notification topic manager with no active network and checks what subscribe,
 * isSubscribed and unsubscribe report.
 */
package app.push.topics

import android.net.ConnectivityManager
import app.base.ApolloComponent
import app.notifications.NotificationSource
import au.net.rentatia.apollo.base.ApolloApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Offline no topic is followed, and one never followed counts as unfollowed (ApolloMessagingServiceTest follows online). */
@RunWith(RobolectricTestRunner::class)
class NotificationTopicManagerTest {

    @Test
    fun offlineNothingIsFollowedAndATopicNeverFollowedCountsAsUnfollowed() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Clearing the active network info makes the device offline before the manager is taken
        // from the component.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val manager = (app.generatedComponent() as ApolloComponent).notificationTopicManager

        // subscribe reports false offline, and the topic then reads as not followed.
        assertFalse(manager.subscribe("news", NotificationSource.SETTINGS))
        assertFalse(manager.isSubscribed("news"))
        // Unsubscribing a topic that was never followed still reports true, even offline.
        assertTrue(manager.unsubscribe("sport", NotificationSource.SETTINGS))
    }
}
