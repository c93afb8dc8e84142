/*
 * Builds HomeScreenStateImpl with fake notification topics and titles, a collection-id fetcher
 * pointed at an address with no server, and HomeActions that send whatever they receive into a
 * channel. It takes the first content state, which must be ready, and feeds its web view state
 * load requests as the web view would. Article links are expected to reach updateCollections as
 * navigation data and other links to reach handleEvent as a deep link; the test reads them from
 * the channel in order. Everything runs under a ten-second timeout.
 */
package app.home

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import app.base.ApolloComponent
import app.base.TerminusGraphQlClientFactory
import app.base.TerminusConfig
import app.core.NewsWebContentReady
import app.coroutine.ClosableScope
import app.notifications.NotificationSource
import app.notifications.NotificationTopic
import app.notifications.NotificationTopicRepository
import app.topappbar.TitleSource
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.common.web.NavigationEvent
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pelrirex.CollectionIdsFetcher
import teasers.TeaserNavigationData

/** The Home tab: an article link in the web feed opens the article; other links go to navigation. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenStateTest {
    /**
     * No topics, and every subscribe or unsubscribe reports false.
     */
    private val topics = object : NotificationTopicRepository {
        override val topics = emptyList<NotificationTopic>()
        override fun isSubscribed(topicId: String) = false
        override suspend fun subscribe(topicId: String, source: NotificationSource) = false
        override suspend fun unsubscribe(topicId: String, source: NotificationSource) = false
    }

    /**
     * Titles and subtitles stay null.
     */
    private val titles = object : TitleSource {
        override fun titleFlow() = MutableStateFlow<String?>(null)
        override fun subtitleFlow() = MutableStateFlow<String?>(null)
        override suspend fun refresh() = Unit
        override suspend fun reset() = Unit
    }

    // No content API answers, so the collection's ids stay unknown.
    private val nowhere = object : TerminusConfig {
        override val apiKey = "key"
        override val baseUrl = "http://127.0.0.1:9"
    }

    /**
     * A main-frame GET with a user gesture and no redirect, like a tapped link.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun articleLinksOpenTheArticleAndOtherLinksGoToNavigation() = runBlocking<Unit> {
        withTimeout(10_000) {
            val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
            // Unlimited capacity, so send never suspends inside the actions.
            val opened = Channel<Any>(Channel.UNLIMITED)
            // Each navigation call sends its argument, so the channel shows which path a link
            // took.
            val actions = object : HomeActions {
                override suspend fun handleEvent(event: NavigationEvent) { opened.send(event) }
                override suspend fun updateCollections(data: TeaserNavigationData, collectionIds: List<String>) { opened.send(data) }
                override suspend fun handleContext(context: Context) = Unit
                override suspend fun openUrl(url: String) = Unit
            }
            // SupervisorJob keeps one failing child from cancelling the scope's other work;
            // Default runs that work off the test thread.
            val scope = ClosableScope(SupervisorJob() + Dispatchers.Default)
            // The home URL passed here is expected back as the web view state's url.
            val state = HomeScreenStateImpl(
                NewsWebContentStateProvider(topics), scope, actions, component.authentication,
                CollectionIdsFetcher(TerminusGraphQlClientFactory().createConfig(nowhere), "home"), "https://newsapp.example/newsapp", 300, titles,
                HomeAnalytics("launch_source", component.authentication, scope),
            )
            // The first content value must be NewsWebContentReady; otherwise the cast fails the
            // test.
            val page = (state.contentFlow.first() as NewsWebContentReady).webViewState
            assertEquals("https://newsapp.example/newsapp", page.url)

            // An article link on another host with a #top fragment is expected to give navigation
            // data with id 104000, -1 and two empty strings.
            page.onUrlLoadRequest(link("https://www.newsportal.example/news/2024-05-01/some-story/104000#top"))
            // receive suspends until the action has sent its value.
            assertEquals(TeaserNavigationData("104000", -1, "", ""), opened.receive())

            // A link that is not an article goes to handleEvent as a DeepLink for the same URI.
            page.onUrlLoadRequest(link("https://www.news.example/news/weather"))
            assertEquals(NavigationEvent.DeepLink(Uri.parse("https://www.news.example/news/weather")), opened.receive())
            scope.close()
        }
    }
}
