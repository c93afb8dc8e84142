package queries

import app.article.mapping.getCollectionItem
import app.article.mapping.getNewsItem
import app.config.AppConfig
import au.net.rentatia.apollo.graphql.getTeaserItemForId
import au.net.rentatia.apollo.graphql.getVideoItemForId
import au.net.rentatia.apollo.terminus.TerminusClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/** The content queries against the stand-in GraphQL endpoint: a collection's items, and an article read through the content3 adapters. */
@RunWith(RobolectricTestRunner::class)
class ContentQueriesTest {
    private val servers = StubServers.start(0)
    private val client = TerminusClient(AppConfig.TerminusConfig(servers.url, "", "", "app", "key", "1"), Dispatchers.IO)

    @After
    fun stop() = servers.stop()

    @Test
    fun collectionItemsAndAnArticleWithItsContributors() {
        val collection = runBlocking { client.query(GetCollectionQuery("6640572")) }.coremediaCollection!!
        val first = collection.items.filterNotNull().first { it.contentType == "Article" }
        val article = runBlocking { client.query(GetArticleQuery(first.id)) }.coremediaArticle!!.article

        assertEquals("Top stories", collection.collection.teaserTitle)
        assertEquals(first.id, article.id)
        assertTrue(article.contributors.isNotEmpty())
    }

    @Test
    fun videoKeepsOnlyMp4RenditionsAndATeaserMapsItsTarget() {
        val video = runBlocking { client.getVideoItemForId("201") }
        val teaser = runBlocking { client.getTeaserItemForId("501") }

        assertEquals("201", video.id)
        assertTrue(video.media.isEmpty()) // the stand-in serves this video as HLS only
        assertEquals("501", teaser.id)
        assertTrue(teaser.target != null)
    }

    @Test
    fun aCollectionSectionMapsEachOfItsItemsAndAnItemLoadsByItsId() {
        val collection = runBlocking { client.getCollectionItem("6640572") }.getOrNull()!!
        val first = collection.items!!.first()
        val item = runBlocking { client.getNewsItem(first.id) }.getOrNull()!!

        assertEquals("Top stories", collection.teaserTitle)
        assertEquals(first.id, item.id)
    }
}
