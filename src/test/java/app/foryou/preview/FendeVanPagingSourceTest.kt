/*
 * Loads the first page of a topic through FendeVanPagingSource against the stub GraphQL server,
 * then checks the titles, the end of paging and the ids the repository kept.
 */
package app.foryou.preview

import androidx.paging.PagingSource
import app.base.TerminusGraphQlClientFactory
import app.base.TerminusConfig
import app.fendevan.FendeVanRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/** The teasers: a topic's page from the GraphQL endpoint, each item resolved by its type (articles in place, video by id). */
@RunWith(RobolectricTestRunner::class)
class FendeVanPagingSourceTest {
    private val servers = StubServers.start(0)

    @After
    fun stop() = servers.stop()

    @Test
    fun aTopicsPageResolvesEachTeaserAndKeepsTheArticleIds() = runBlocking {
        val repository = FendeVanRepository(TerminusGraphQlClientFactory().createConfig(object : TerminusConfig {
            override val apiKey = "key"
            override val baseUrl = servers.url
        }))

        // A refresh with a null key, a load size of 3 and no placeholders asks for the first page;
        // the cast fails the test if the load returns an error.
        val page = FendeVanPagingSource("103104992", repository).load(PagingSource.LoadParams.Refresh(null, 3, false))
            as PagingSource.LoadResult.Page

        assertEquals(listOf("Storms expected across the coast tonight", "Watch: the storm front moves in",
            "Heatwave warning for the weekend"), page.data.map { it.title })
        // A null next key means no further page follows.
        assertEquals(null, page.nextKey)
        // Three teasers load, but only two ids are kept, 101 and 104.
        assertEquals(listOf("101", "104"), repository.getTeaserItems())
    }
}
