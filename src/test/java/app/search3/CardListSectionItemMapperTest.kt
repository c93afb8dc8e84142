/*
 * Checks the search paging source against a fake search endpoint. A JSON result page becomes
 * TeaserState items plus a next-page key, and an exception from the endpoint becomes a load error.
 * Proxies stand in for the search endpoint and the insights client, so only the repository, mapper
 * and analytics code run for real.
 */
package app.search3

import algolia.insights.InsightsClient
import androidx.paging.PagingSource
import app.teaser2.MediaDuration
import app.teaser2.TeaserState
import com.algolia.search.endpoint.EndpointSearch
import com.algolia.search.model.response.ResponseSearch
import core.CoreSearch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class CardListSectionItemMapperTest {
    /**
     * A dynamic proxy answers the search method from answer; every other interface call returns
     * null.
     */
    private fun index(answer: () -> Any) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EndpointSearch::class.java)) { _, method, _ ->
            if (method.name == "search") answer() else null
        } as EndpointSearch

    private fun load(index: EndpointSearch): PagingSource.LoadResult<Int, TeaserState> {
        // Every insights call returns null, so search analytics has no visible effect here.
        val insights = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InsightsClient::class.java)) { _, _, _ -> null } as InsightsClient
        val source = CardListSectionItemMapper(SearchRepository(CoreSearch(index)), "storm", SearchAnalytics(insights))
        // A refresh with a null key and a load size of 10. The next-key assertion below shows this
        // loads the first page.
        return runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 10, false)) }
    }

    @Test
    fun searchPageBecomesTeasersAndNextPageKey() {
        // One video hit with a 30-second duration, only a 16x9 thumbnail, and an updated date
        // later than its published date.
        val json = """{"query":"storm","queryID":"q1","hits":[{"id":"1","docType":"Video","contentSource":"coremedia",
            "title":"Storm","synopsis":"Rain","duration":30,"defaultThumbnail":{"16x9":"https://img.example/1.jpg","1x1":null},
            "dates":{"published":"2024-01-01T00:00:00Z","updated":"2024-01-02T00:00:00Z"}}]}"""
        // ignoreUnknownKeys lets this partial hit JSON decode into the library's response model.
        val page = load(index { Json { ignoreUnknownKeys = true }.decodeFromString(ResponseSearch.serializer(), json) })
            as PagingSource.LoadResult.Page
        val teaser = page.data.single()
        // A video hit's duration becomes the teaser's rich card.
        assertEquals(MediaDuration.VideoDuration(30), teaser.richCard)
        assertTrue(teaser.isUpdated)
        // The null 1x1 thumbnail is dropped, leaving only the 16x9 key.
        assertEquals(setOf(app.teaser2.AspectRatio.RATIO_16_9), teaser.thumbnailUris.keys)
        // A first page loaded with no key yields 1 as its next key.
        assertEquals(1, page.nextKey)
    }

    @Test
    fun failedSearchIsALoadError() {
        // The exception thrown by the endpoint is caught and returned as LoadResult.Error instead
        // of propagating.
        assertTrue(load(index { throw IllegalStateException("offline") }) is PagingSource.LoadResult.Error)
    }
}
