/*
 * Builds the article view model from a score-centre deep link. It checks that tracking the view
 * reports a sport page title, and that navigating to the link ends in a share sheet with the news
 * form of the link.
 */
package app.article.navigation

import analytics.events.PageStatusEvent
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsTracker
import app.analytics.ContentTracker
import app.navigation3.NavigationStateProvider
import au.net.rentatia.apollo.common.web.NavigationEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExternalArticleViewModelTest {

    @Test
    fun `a score-centre link is tracked under its sport and shared as a news link`() = runBlocking {
        val reads = mutableListOf<PageStatusEvent>()
        // A dynamic proxy stands in for the tracker: it records every trackScreenRead event and
        // returns null for all calls.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
            if (method.name == "trackScreenRead") reads += args[0] as PageStatusEvent
            null
        } as AnalyticsTracker
        val navigation = NavigationStateProvider()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.example/newsapp/sport/score-centre/football"))
        // The link is stored under the key the navigation library uses for a deep link intent, so
        // the view model reads it as if the screen had been opened from that link.
        val viewModel = ArticleViewModel(
            SavedStateHandle(mapOf("android-support-nav:controller:deepLinkIntent" to link)),
            navigation,
            ExternalArticleAnalytics(tracker, ContentTracker()),
        )

        viewModel.trackArticleView(viewModel.deepLinkUrl!!)
        viewModel.navigateToArticle(viewModel.deepLinkUrl!!)

        // distinct lets the same title be tracked more than once.
        assertEquals(listOf("Sport score-centre football : Example News"), reads.map { it.title }.distinct())
        val shared = Uri.parse("https://www.news.example/news/sport/score-centre/football")
        // The shared link swaps the newsapp path segment for news; the second state the flow emits
        // must hold only that share event.
        assertEquals(listOf(NavigationEvent.ShareSheet(shared, null, null, null)), navigation.state.take(2).last().events)
    }
}
