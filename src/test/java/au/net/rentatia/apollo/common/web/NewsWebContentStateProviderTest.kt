/*
 * Collects NewsWebContentStateProvider's state flow for the feed URL into an unlimited channel,
 * then drives the NewsWebState objects it emits. A tapped link to a story becomes a DeepLink
 * event. A redirect inside the feed becomes a later state with that URL. An isSubscribedToTopic
 * message becomes a web message in a later state. next skips states until one passes its test, and
 * the whole test runs under a ten second timeout.
 */
package au.net.rentatia.apollo.common.web

import android.net.Uri
import android.webkit.WebResourceRequest
import app.core.NewsWebContentReady
import app.core.NewsWebState
import app.notifications.NotificationSource
import app.notifications.NotificationTopic
import app.notifications.NotificationTopicRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Home and For You tabs' web feed: page links and the page's bridge messages. */
@RunWith(RobolectricTestRunner::class)
class NewsWebContentStateProviderTest {
    /**
     * Only "politics" reads as subscribed. subscribe and unsubscribe report success but store
     * nothing.
     */
    private val topics = object : NotificationTopicRepository {
        override val topics = emptyList<NotificationTopic>()
        override fun isSubscribed(topicId: String) = topicId == "politics"
        override suspend fun subscribe(topicId: String, source: NotificationSource) = true
        override suspend fun unsubscribe(topicId: String, source: NotificationSource) = true
    }

    /**
     * A main-frame GET request in which hasGesture is the opposite of isRedirect: a non-redirect
     * counts as a user tap, and a redirect has no gesture.
     */
    private fun request(url: String, redirect: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = redirect
        override fun hasGesture() = !redirect
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun linksGoToTheAppRedirectsReloadAndBridgeQuestionsAreAnswered() = runBlocking<Unit> {
        withTimeout(10_000) {
        val events = mutableListOf<NavigationEvent>()
        // Unlimited capacity, so send never suspends the collector while the test is busy
        // elsewhere.
        val states = Channel<NewsWebState>(Channel.UNLIMITED)
        val collecting = launch {
            // `this` is the launched coroutine's scope, and the lambda records every navigation
            // event the provider raises.
            NewsWebContentStateProvider(topics).stateFlow(Uri.parse("https://newsapp.example/newsapp"), this) { events += it }
                .collect { states.send((it as NewsWebContentReady).webViewState) }
        }
        suspend fun next(test: (NewsWebState) -> Boolean): NewsWebState {
            // Drops states that fail the test and suspends until a match arrives, bounded only by
            // the outer timeout.
            while (true) states.receive().let { if (test(it)) return it }
        }
        // The first state that has a JavaScript bridge other than the default one; it still
        // carries the feed URL it was given.
        val state = next { it.javascriptState !== NewsWebJavascriptStateProvider.defaultChannel }
        assertEquals("https://newsapp.example/newsapp", state.url)

        state.onUrlLoadRequest(request("https://news.example/news/2024-01-01/story/123", redirect = false))
        // The story link on another host is handed to navigation as a deep link and is the only
        // event so far.
        assertEquals(listOf(NavigationEvent.DeepLink(Uri.parse("https://news.example/news/2024-01-01/story/123"))), events)

        state.onUrlLoadRequest(request("https://newsapp.example/newsapp/home", redirect = true))
        // The redirect stays inside the feed, so it is loaded and shows up as a state with that
        // URL.
        next { it.url == "https://newsapp.example/newsapp/home" }

        state.javascriptState.onDeviceMessage(from("""{"event":"isSubscribedToTopic","data":{"topicId":"politics"}}"""))
        // single() also fails the test if more than one reply was queued.
        val reply = next { it.javascriptState.webMessages.isNotEmpty() }.javascriptState.webMessages.single()
        assertTrue(reply.script, reply.script.contains("politics") && reply.script.contains("true"))
        // Cancelling the collector lets runBlocking return, since collecting the flow would
        // otherwise keep it waiting.
        collecting.cancel()
        }
    }
}
