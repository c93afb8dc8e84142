/*
 * Runs the content queries and their mapping code against a GraphQL server started from the stubs,
 * and checks the values that data yields. Two clients share one server: client, a TerminusClient
 * used by the mapping extensions, teaser and video lookups and Just In paging, and client2, from
 * TerminusGraphQlClientFactory, used by the article repository, topics, topic pages and saved
 * recipes. One test copies the stub store to a temporary directory, edits it, and starts a second
 * server from the copy. The last test needs no server and feeds hand-written JSON straight into
 * two generated queries.
 */
package queries

import app.article.mapping.getCollectionItem
import app.article.mapping.getItem
import app.article.mapping.getItemIdsForCollection
import app.article.mapping.getNewsItem
import app.article.ui.TerminusArticleRepository
import app.base.TerminusGraphQlClientFactory
import app.base.TerminusConfig
import app.config.AppConfig
import app.fendevan.FendeVanRepository
import app.foryou.preview.FendeVanPagingSource
import app.teaser2.MediaDuration
import app.saved.mapper.fetchSavedRecipe
import app.teasers.FendeVanModulePagination
import app.teasers.fetchTopicPage
import app.topics.TopicsCollection
import androidx.paging.PagingSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import justin3.GraphQlJustInPagingSource
import au.net.rentatia.apollo.graphql.getTeaserItemForId
import au.net.rentatia.apollo.graphql.getVideoItemForId
import au.net.rentatia.apollo.terminus.TerminusClient
import com.apollographql.apollo3.api.parseJsonResponse
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers
import java.io.File
import java.nio.file.Files

/** The content queries against the stand-in GraphQL endpoint, each through the code that runs it: top stories' sections, the article, Just In, the topics and their teasers, saved recipes. */
@RunWith(RobolectricTestRunner::class)
class ContentQueriesTest {
    /**
     * Created with each test instance and stopped in stop(), so every test gets its own server;
     * its url feeds both clients.
     */
    private val servers = StubServers.start(0)
    private val client = TerminusClient(AppConfig.TerminusConfig(servers.url, "", "", "app", "key", "1"), Dispatchers.IO)
    /**
     * The anonymous config supplies only the API key and the base URL that the factory reads.
     */
    private val client2 = TerminusGraphQlClientFactory().createConfig(object : TerminusConfig {
        override val apiKey = "key"
        override val baseUrl = servers.url
    })

    @After
    fun stop() = servers.stop()

    @Test
    fun collectionItemsAndAnArticleWithItsContributors() {
        // Each query runs to completion under runBlocking, and the !! fails the test if the
        // response has no collection.
        val collection = runBlocking { client.query(GetCollectionQuery("6640572")) }.coremediaCollection!!
        // Null entries are dropped first; first with a predicate throws NoSuchElementException if
        // the collection holds no Article.
        val first = collection.items.filterNotNull().first { it.contentType == "Article" }
        val article = runBlocking { client.query(GetArticleQuery(first.id)) }.coremediaArticle!!.article

        assertEquals("Top stories", collection.collection.teaserTitle)
        assertEquals(first.id, article.id)
        assertTrue(article.contributors.isNotEmpty())
    }

    @Test
    fun videoKeepsOnlyMp4RenditionsAndATeaserMapsItsTarget() {
        // Both lookups take a content id; the video result is checked for its media list and the
        // teaser result for a resolved target.
        val video = runBlocking { client.getVideoItemForId("201") }
        val teaser = runBlocking { client.getTeaserItemForId("501") }

        assertEquals("201", video.id)
        assertTrue(video.media.isEmpty()) // the stand-in serves this video as HLS only
        assertEquals("501", teaser.id)
        assertTrue(teaser.target != null)
    }

    @Test
    fun aCollectionWhoseImageHasNoCropsLoadsWithoutImageUrls() {
        // The edit is made on a temporary copy of stubs/store, so the files the other tests serve
        // stay unchanged.
        val store = Files.createTempDirectory("store").toFile().also { File("stubs/store").copyRecursively(it) }
        val images = File(store, "content/images.json")
        val all = JsonParser.parseString(images.readText()).asJsonArray
        // Replacing the first image's cropInfo with an empty array gives an image with no crops;
        // the collection should still map, with an empty imageUrls list.
        all[0].asJsonObject.add("cropInfo", JsonArray())
        images.writeText(all.toString())
        val other = StubServers.start(0, store)
        // finally stops the second server even when an assertion fails.
        try {
            val client = TerminusClient(AppConfig.TerminusConfig(other.url, "", "", "app", "key", "1"), Dispatchers.IO)
            // getCollectionItem returns a Result; getOrNull()!! turns a failure into a
            // NullPointerException, so the test fails on any error.
            val collection = runBlocking { client.getCollectionItem("6640572") }.getOrNull()!!

            assertEquals("Top stories", collection.teaserTitle)
            assertTrue(collection.imageUrls.isEmpty())
        } finally {
            other.stop()
        }
    }

    @Test
    fun aCollectionSectionMapsEachOfItsItemsAndAnItemLoadsByItsId() {
        val collection = runBlocking { client.getCollectionItem("6640572") }.getOrNull()!!
        // items!! and first() both require the collection to hold at least one item.
        val first = collection.items!!.first()
        val item = runBlocking { client.getNewsItem(first.id) }.getOrNull()!!

        assertEquals("Top stories", collection.teaserTitle)
        assertEquals(first.id, item.id)
    }

    @Test
    fun topStoriesReadRecipesExternalLinksAndTheCollectionsItemIds() {
        // getItem takes the content type as a string, so the same call loads a Recipe and an
        // ExternalLink.
        val recipe = runBlocking { client.getItem("401", "Recipe") }.getOrNull()!!
        val link = runBlocking { client.getItem("601", "ExternalLink") }.getOrNull()!!
        // With a limit of 3, only the first three ids of the collection come back, in collection
        // order: 501, 102, 201.
        val ids = runBlocking { client.getItemIdsForCollection("6640572", 3) }.getOrNull()!!

        assertEquals("Three-ingredient bread", recipe.teaserTitle)
        assertEquals("Election results", link.teaserTitle)
        assertEquals(listOf("501", "102", "201"), ids)
    }

    @Test
    fun anArticleLoadsThroughItsTeasersTargetOrByItsOwnId() {
        val repository = TerminusArticleRepository(client2)
        val target = runBlocking { client.getTeaserItemForId("501") }.target!!

        // Fetching by teaser id 501 yields the article whose id equals that teaser's target id,
        // while 102 loads as an article in its own right.
        assertEquals(target.id, runBlocking { repository.fetchArticle("501") }.getOrNull()!!.id)
        assertEquals("Parliament passes the housing bill", runBlocking { repository.fetchArticle("102") }.getOrNull()!!.teaserTitle)
    }

    @Test
    fun topicsTheirTeaserPagesAndASavedRecipe() {
        val groups = runBlocking { TopicsCollection("13370002", client2).loadTopics() }.getOrNull()!!
        // Offset 1 and limit 2 over a topic of three items skip the first and return the next two,
        // 301 and 105; the pagination echoes offset 1, size 2 and total 3.
        val page = runBlocking { client2.fetchTopicPage("103104972", limit = 2, offset = 1) }.getOrNull()!!
        val recipe = runBlocking { client2.fetchSavedRecipe("401") }.getOrNull()!!

        assertEquals(listOf("Weather", "Politics", "Sport"), groups.map { it.title })
        assertEquals(FendeVanModulePagination(offset = 1, size = 2, total = 3), page.pagination)
        assertEquals(listOf("301", "105"), page.items.map { it!!.id })
        assertEquals("Three-ingredient bread", recipe.title)
    }

    @Test
    fun aTopicsTeaserPageFetchesItsAudioThroughTopicAudio() {
        // A refresh with a null key, a load size of 3 and no placeholders asks for the first page
        // of three teasers.
        val page = runBlocking { FendeVanPagingSource("103104972", FendeVanRepository(client2)).load(PagingSource.LoadParams.Refresh(null, 3, false)) }
        // single throws unless exactly one item on the page is Audio.
        val audio = (page as PagingSource.LoadResult.Page).data.single { it.contentType == "Audio" }

        assertEquals(listOf("102", "301", "105"), page.data.map { it.id })
        assertEquals("Listen: the week in politics", audio.title)
        // The audio teaser's rich card carries its duration as AudioDuration(1260).
        assertEquals(MediaDuration.AudioDuration(1260), audio.richCard)
        assertTrue(audio.thumbnailUris.isNotEmpty())
    }

    @Test
    fun justInPagesTheRemoteConfigsCollection() = runBlocking {
        // The paging source takes its collection id from remote config, so the default is set and
        // awaited before loading.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("just_in_collection_id" to "13370001")).await()

        val page = GraphQlJustInPagingSource(client).load(PagingSource.LoadParams.Refresh(null, 4, false)) as PagingSource.LoadResult.Page

        assertEquals(listOf("201", "101", "102", "103"), page.data.map { it.id })
        // From a null key with four items loaded, the next page starts at offset 0 + 4 = 4.
        assertEquals(4, page.nextKey)
    }

    @Test
    fun aResponseWithoutItsTypenameOrANonNullFieldFails() {
        // The response lacks __typename, which the generated parser needs in order to pick the
        // concrete type, so parsing throws IllegalStateException with that message.
        val json = """{"data":{"Coremedia":{"target":{"id":"102"}}}}"""
        // This audio object omits its id, a non-null field, so parsing is expected to throw
        // NullPointerException.
        val noId = """{"data":{"CoremediaAudio":{"__typename":"CoremediaAudio","contentType":"Audio","contentSource":"coremedia"}}}"""

        val error = assertThrows(IllegalStateException::class.java) { GetFullArticleTeaserQuery("501").parseJsonResponse(json) }
        assertEquals("__typename was not found", error.message)
        assertThrows(NullPointerException::class.java) { TopicAudioQuery("301").parseJsonResponse(noId) }
    }
}
