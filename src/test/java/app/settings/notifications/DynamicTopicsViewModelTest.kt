/*
 * Builds DynamicTopicsViewModel through the real component graph, with remote-config defaults
 * supplying three topics and app preferences holding one stored subscription. It waits for the
 * first loaded state and checks the rows. Each topic's subscription state reflects the stored
 * subscription ARNs, and the STATES_ROW entry becomes the states row.
 */
package app.settings.notifications

import androidx.lifecycle.SavedStateHandle
import app.base.ApolloComponent
import au.net.rentatia.apollo.base.ApolloApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rf.ListLoadState

/** The settings' topic list, as the component builds it: remote config's topics with the device's stored subscriptions. */
@RunWith(RobolectricTestRunner::class)
class DynamicTopicsViewModelTest {

    @Test
    fun topicsShowTheStoredSubscriptionsAndTheStatesRow() = runBlocking {
        // The defaults are awaited before the component is fetched, so the view model reads these
        // topics.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("available_push_notification_topics" to
            """[{"display_name":"Sport","topic_id":"sport"},{"display_name":"News","topic_id":"news"},""" +
            """{"display_name":"States","topic_id":"STATES_ROW"}]""")).await()
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        // A stored subscription ARN is the SNS topic prefix, the topic id, a colon and a
        // subscription id. This one marks sport as subscribed.
        component.appPreferences.addSubscription("${component.pushConfig.snsTopicPrefix}sport:subscription-1")

        // Taken from the component's generated view-model map, with a fresh saved-state handle and
        // retained lifecycle.
        val viewModel = component.ViewModelC(SavedStateHandle(), RetainedLifecycleImpl()).hiltViewModelMap
            .getValue(DynamicTopicsViewModel::class.java).get() as DynamicTopicsViewModel
        // Skips any state that is not loaded yet; withTimeout fails the test after 5 s.
        val state = withTimeout(5_000) { viewModel.getTopicsState().first { it is ListLoadState.LoadedState } }

        // A topic with no description gets an empty subtitle, and news has no stored ARN, so it is
        // unsubscribed.
        assertEquals(listOf(
            TopicListItem.Topic("sport", "Sport", "", SubscriptionState.Subscribed),
            TopicListItem.Topic("news", "News", "", SubscriptionState.Unsubscribed),
            TopicListItem.StatesRow,
        ), (state as ListLoadState.LoadedState).items)
    }
}
