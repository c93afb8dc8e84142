/*
 * Fetches a page of the Just In collection from the stub server's GraphQL endpoint through the
 * real client. It checks pagination, order and mapping against the stub's own store. With offset 1
 * and limit 3, the expected ids are the collection's second to fourth items, while the total is
 * the full item count.
 */
package app.justin

import app.terminus.TerminusClientImpl
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServers

/** Future News' Just In: a page of the collection over GraphQL, each article with its latest update. */
class JustInModuleFetcherTest {
    private val servers = StubServers.start(0)

    @After
    fun stop() = servers.stop()

    @Test
    fun aPageOfTheCollectionMapsToArticlesWithTheirLatestUpdate() = runBlocking {
        val client = TerminusClientImpl(ApolloClient.Builder().serverUrl(servers.url + "/graphql/query").build())
        val collection = servers.store.document("13370001")!!
        val ids = servers.store.items(collection).map { it["id"].toString() }

        // getOrNull()!! turns a failed fetch into an exception, which fails the test at this line.
        val module = client.fetchItems("13370001", limit = 3, offset = 1).getOrNull()!!
        val articles = module.items.map { it.justInArticle.toArticle().getOrNull()!! }

        assertEquals(JustInModulePagination(offset = 1, size = 3, total = ids.size), module.pagination)
        assertEquals(ids.drop(1).take(3), articles.map { it.id })
        val doc = servers.store.document(articles.first().id)!!
        // The expected timestamp is the later of the first and last update dates, taking whichever
        // of them exist.
        val dates = listOfNotNull(doc["firstUpdated"], doc["lastUpdated"]).map { Instant.parse(it.toString()) }
        assertEquals(dates.maxOrNull(), articles.first().timestamp)
        assertTrue(articles.all { it.title.isNotEmpty() })
    }
}
