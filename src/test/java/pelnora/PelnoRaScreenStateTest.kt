/*
 * Builds the news web view model the way NewsWebViewModule wires it, with a topic repository that
 * holds no topics and refuses every change. It checks the URL carried by the first ready content
 * for topic "42", and that retry posts a NavigateUp request to the shared NavigationRequestState.
 * The second test shows the factory throws IllegalStateException when the saved state has no
 * "topic" entry.
 */
package pelnora

import androidx.lifecycle.SavedStateHandle
import app.core.NewsWebContentReady
import app.coroutine.ClosableScope
import app.modules.NewsWebViewModule
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import app.notifications.NotificationSource
import app.notifications.NotificationTopic
import app.notifications.NotificationTopicRepository
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The topic web page loads the topic's page and leaves through up-navigation. */
@RunWith(RobolectricTestRunner::class)
class PelnoRaScreenStateTest {
    /**
     * No topics, nothing subscribed, and subscribe and unsubscribe both report false, so the
     * content provider can be built without storage or network.
     */
    private val topics = object : NotificationTopicRepository {
        override val topics = emptyList<NotificationTopic>()
        override fun isSubscribed(topicId: String) = false
        override suspend fun subscribe(topicId: String, source: NotificationSource) = false
        override suspend fun unsubscribe(topicId: String, source: NotificationSource) = false
    }

    @Test
    fun topicPageLoadsTheTopicUrlAndRetryNavigatesUp() = runBlocking<Unit> {
        // Bounds the polling loop below as well as the first emission, so a request that never
        // arrives fails the test after ten seconds instead of hanging it.
        withTimeout(10_000) {
            val module = NewsWebViewModule()
            val requests = NavigationRequestState<NavigationRequest>()
            // The scope runs the model's work on Dispatchers.Default; SupervisorJob keeps one
            // failing child from cancelling the others, and the scope is closed once the
            // assertions pass.
            val scope = ClosableScope(SupervisorJob() + Dispatchers.Default)
            val state = module.createNewsWebViewModel(
                NewsWebContentStateProvider(topics), scope,
                module.createWebViewNavigation(requests), SavedStateHandle(mapOf("topic" to "42")),
            )
            // first() suspends until the flow emits; if that first emission is any other content
            // state, the cast throws ClassCastException.
            val page = state.contentFlow().first() as NewsWebContentReady
            assertEquals("https://newsapp.example/newsapp/topic/42?future=true", page.webViewState.url)

            state.retry()
            // The request may be set from the scope's Default threads rather than inside retry's
            // call, so the loop polls requestState and yields between checks instead of reading it
            // once.
            while (requests.requestState == null) yield()
            assertEquals(NavigationRequest.NavigateUp, requests.requestState!!.request)
            scope.close()
        }
    }

    /**
     * SavedStateHandle() is empty, so building the state without the "topic" argument is expected
     * to throw IllegalStateException.
     */
    @Test(expected = IllegalStateException::class)
    fun aMissingTopicArgumentFailsToBuildTheState() {
        NewsWebViewModule().createNewsWebViewModel(
            NewsWebContentStateProvider(topics), ClosableScope(SupervisorJob()),
            NewsWebViewModule().createWebViewNavigation(NavigationRequestState()), SavedStateHandle(),
        )
    }
}
