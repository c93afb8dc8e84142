/*
 * Exercises DynamicTopicsViewModel and StateTopicsViewModel against an in-memory repository. Its
 * subscribed set both answers isSubscribed and records subscribe and unsubscribe calls. Each view
 * model runs on Dispatchers.Unconfined, and the main looper is idled after construction and after
 * toggles, so loading and updates finish before the state is read. The tests check the rows built
 * from the repository's topics and that a toggle changes both the row's state and the repository.
 */
package app.settings.notifications

import app.notifications.NotificationSource
import app.notifications.NotificationTopic
import app.notifications.NotificationTopicRepository
import app.topics4.StateTopic
import app.topics4.StateTopicsViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import rf.ListLoadState

/** The topic lists load from the repository, and a toggle shows the repository's answer. */
@RunWith(RobolectricTestRunner::class)
class TopicSubscriptionsTest {
    /**
     * The fake repository's only state. It starts with news subscribed, and each test instance
     * gets its own copy.
     */
    private val subscribed = mutableSetOf("news")

    /**
     * The topics keep their order in the rows, so STATES_ROW in the middle becomes the states row
     * in that same position.
     */
    private val repository = object : NotificationTopicRepository {
        override val topics = listOf(
            NotificationTopic("Breaking news", null, "news"),
            NotificationTopic("States", null, "STATES_ROW"),
            NotificationTopic("Sport", "Scores", "sport"),
        )

        override fun isSubscribed(topicId: String) = topicId in subscribed

        // Returns whether the id was newly added, as Set.add does.
        override suspend fun subscribe(topicId: String, source: NotificationSource) = subscribed.add(topicId)

        // Answers true once the topic is gone, as the repository does.
        override suspend fun unsubscribe(topicId: String, source: NotificationSource): Boolean {
            subscribed.remove(topicId)
            return true
        }
    }

    /**
     * Throws ClassCastException if the state has not loaded yet, which fails the test.
     */
    private fun <T> ListLoadState<T>.rows(): List<T> = (this as ListLoadState.LoadedState).items

    @Test
    fun topicsLoadAndAToggleShowsTheRepositoryAnswer() {
        val viewModel = DynamicTopicsViewModel(repository, Dispatchers.Unconfined)
        // Runs whatever the view model posted to the main thread before the state is read.
        ShadowLooper.idleMainLooper()
        // A null description becomes an empty subtitle; Sport keeps its Scores description.
        assertEquals(
            listOf(
                TopicListItem.Topic("news", "Breaking news", "", SubscriptionState.Subscribed),
                TopicListItem.StatesRow,
                TopicListItem.Topic("sport", "Sport", "Scores", SubscriptionState.Unsubscribed),
            ),
            viewModel.getTopicsState().value.rows()
        )

        viewModel.updateSubscriptionForTopic("news", isSubscribed = false)
        // Both toggles are issued before idling; the final check shows news removed and sport
        // added in the repository.
        viewModel.updateSubscriptionForTopic("sport", isSubscribed = true)
        ShadowLooper.idleMainLooper()
        val states = viewModel.getTopicsState().value.rows().filterIsInstance<TopicListItem.Topic>()
        assertEquals(listOf(SubscriptionState.Unsubscribed, SubscriptionState.Subscribed), states.map { it.subscriptionState })
        assertEquals(setOf("sport"), subscribed)
    }

    @Test
    fun stateTopicsLoadEveryStateAndUpdateOne() {
        // Added before the view model loads, so vic starts subscribed.
        subscribed += "vic"
        val viewModel = StateTopicsViewModel(repository, Dispatchers.Unconfined)
        ShadowLooper.idleMainLooper()
        val loaded = viewModel.state.value.rows()
        // The rows follow StateTopic's declared order, one per state, even though the repository's
        // topics list none of them.
        assertEquals(StateTopic.values().map { it.getTopicId() }, loaded.map { it.topicId })
        assertEquals(listOf("vic"), loaded.filter { it.subscriptionState == SubscriptionState.Subscribed }.map { it.topicId })

        // nsw starts unsubscribed; after idling, its row shows the repository's answer.
        viewModel.updateSubscriptionForTopic("nsw", subscribed = true)
        ShadowLooper.idleMainLooper()
        assertEquals(SubscriptionState.Subscribed, viewModel.state.value.rows().single { it.topicId == "nsw" }.subscriptionState)
    }
}
