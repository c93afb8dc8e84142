/*
 * Checks the article screen state built for a page inside a collection: the onward bar's actions,
 * the page each one requests and the events they track. Stubs record event names and report no
 * saved topics.
 */
package app.article.stateproviders

import analytics.events2.CustomEventTracker
import app.article.PageProvider
import app.article.common.ArticleTopBarState
import app.article.common.NoOpArticleAnalytics
import app.article.common.PelriRexBarState.PelriRexAction
import app.content2.Content
import app.content4.ContentUri
import app.content4.Teaser
import content.TopicSubscriptionStore
import io.reactivex.Single
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleScreenStateProviderTest {
    /**
     * Collects event names in the order they are tracked; parameters are ignored.
     */
    private val tracked = mutableListOf<String>()
    private val tracker = object : CustomEventTracker {
        override fun trackCustomEvent(eventName: String, parameters: Map<String, String>) {
            tracked += eventName
        }
    }
    /**
     * No topics, nothing subscribed and index 0, so the top bar depends on no stored state.
     */
    private val savedStore = object : TopicSubscriptionStore {
        override fun getTopics(): Single<List<Teaser>> = Single.just(emptyList())
        override fun isSubscribed(uri: ContentUri) = false
        override fun setUriIndex(uri: ContentUri, index: Int?) {}
        override fun getUriIndex(uri: ContentUri) = 0
    }
    private val provider = ArticleScreenStateProvider(ArticleTopBarStateProvider(savedStore), PaginationActions(tracker))
    private val article = Content.Article(
        "42", "article", "coremedia", null, "https://news.example/news/42", null, null, null, null,
        null, null, "Teaser", "Title", null, null, null, null, null,
    )

    /**
     * Takes the first state the provider emits for the given page of a three-page collection;
     * pages count from 0, so page 2 is the last.
     */
    private fun pageState(page: Int, onPage: (PageProvider.PageNavigationEvent) -> Unit = {}) = runBlocking {
        provider(article, NoOpArticleAnalytics, CollectionContext(page, 3, onPage, {}), {}).first()
    }

    @Test
    fun `a page inside a collection gets the onward bar, and the top bar keeps only save`() {
        val requested = mutableListOf<Int>()
        val state = pageState(1) { requested += it.page }

        val actions = state.pelriRexBarState!!.actions
        assertEquals(5, actions.size)
        // all is also true for an empty list, so this proves only that the top bar offers no
        // action other than save.
        assertTrue(state.articleTopBarState.actions.all { it is ArticleTopBarState.Action.SaveAction })
        (actions.last() as PelriRexAction.NextArticle).apply { assertTrue(enabled); onClick() }
        (actions.first() as PelriRexAction.PreviousArticle).apply { assertTrue(enabled); onClick() }
        // From page 1, Next asks for page 2 and Previous for page 0, in the order of the clicks.
        assertEquals(listOf(2, 0), requested)
        assertEquals(listOf("app_next_article_button", "app_previous_article_button"), tracked)
    }

    @Test
    fun `on the last page next is disabled and the missing next article is tracked`() {
        val actions = pageState(2).pelriRexBarState!!.actions

        assertFalse((actions.last() as PelriRexAction.NextArticle).enabled)
        // Building the state for the last page tracks the missing next article by itself, with no
        // click.
        assertEquals(listOf("app_no_next_article_button"), tracked)
    }
}
