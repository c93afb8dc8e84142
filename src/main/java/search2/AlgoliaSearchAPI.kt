/*
 * Implements SearchApi on top of an Algolia index. The constructor builds a search client, opens
 * the named index, creates an insights client, registers it through setInstance and fixes the
 * attributes to fetch. search runs the query on the IO dispatcher, then maps hits to
 * ArticleSummary objects on the Default dispatcher, dropping any hit that fails to parse. Because
 * search asks for click analytics, results carry a query ID, which trackClick sends back with the
 * clicked object and its position.
 */
package search2

import app.analytics.AnalyticsTracker
import android.content.Context
import com.algolia.search.model.APIKey
import com.algolia.search.model.Attribute
import com.algolia.search.model.IndexName
import com.algolia.search.model.ObjectID
import com.algolia.search.model.QueryID
import com.algolia.search.model.insights.EventName
import com.algolia.search.model.insights.UserToken
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import algolia.insights.InsightsClient
import com.algolia.search.client.ClientSearch
import com.algolia.search.configuration.ConfigurationSearch
import com.algolia.search.client.Index
import com.algolia.search.logging.LogLevel
import com.algolia.search.model.ApplicationID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonPrimitive
import app.ads.model.AdAsset
import app.ads.model.ArticleSummary
import app.ads.model.AspectRatio
import app.ads.model.ImageSize

class AlgoliaSearchAPI(
    context: Context,
    apiKey: String,
    instanceId: String,
    indexName: String,
    userToken: String,
    analyticsController: AnalyticsTracker
) : SearchApi {

    private val analytics: AnalyticsTracker = analyticsController

    /**
     * One client per instance, logging at LogLevel.All, with its engine taken from
     * searchEngine(context).
     */
    private val client: ClientSearch = ClientSearch(ConfigurationSearch(ApplicationID(instanceId), APIKey(apiKey), logLevel = LogLevel.All, engine = searchEngine(context)))

    private val index: Index

    private val insights: InsightsClient

    private val attributes: List<Attribute>

    init {
        // Every search call goes through this one index.
        index = client.initIndex(IndexName(indexName))

        val configuration = InsightsClient.Configuration(5_000L, 5_000L, UserToken(userToken))
        // Registering the new client through setInstance happens as a side effect of constructing
        // this class.
        insights = algolia.insights.create(context, instanceId, apiKey, indexName, configuration)
            .also { algolia.insights.setInstance(it) }

        // Hits carry only these fields, so a field that toArticle reads but is missing here
        // arrives absent.
        attributes = listOf(
            Attribute("title"),
            Attribute("id"),
            Attribute("dates"),
            Attribute("importance"),
            Attribute("docType"),
            Attribute("canonicalURL"),
            Attribute("contentSource"),
            Attribute("synopsis"),
            Attribute("defaultThumbnail"),
            Attribute("featuredMedia")
        )
    }

    /**
     * Reports a single object at a single position; queryId should be the requestId from an
     * earlier SearchResults.
     */
    override fun trackClick(eventName: String, queryId: String, objectId: String, position: Int) {
        insights.clickedObjectIDsAfterSearch(
            EventName(eventName),
            QueryID(queryId),
            listOf(ObjectID(objectId)),
            listOf(position)
        )
    }

    override suspend fun search(keyword: String): SearchResults {
        val response = withContext(Dispatchers.IO) {
            // Only news-segment Articles are returned, capped at 50 hits. No page is set, so only
            // one page is fetched.
            val query = Query(keyword).apply {
                filters = "(site.segment:\"news\" AND docType:\"Article\")"
                attributesToRetrieve = attributes
                hitsPerPage = 50
                // Without click analytics the response has no query ID, so requestId would be
                // empty and clicks could not be tied to a search.
                clickAnalytics = true
                analyticsTags = listOf("ADR", "NEWSAPP_ADR")
            }

            index.search(query)
        }

        // Parsing runs on Default, off the IO thread. Hits that return null are skipped, so the
        // list can be shorter than response.hits.
        return withContext(Dispatchers.Default) {
            val results = mutableListOf<ArticleSummary>()
            for (hit in response.hits) {
                val result = parseHit(hit)
                if (result != null) {
                    results.add(result)
                }
            }
            // A missing query ID becomes an empty string.
            val requestId = response.queryIDOrNull
            SearchResults(keyword, requestId?.raw ?: "", results)
        }
    }

    private fun parseHit(hit: ResponseSearch.Hit): ArticleSummary? {
        return hit.toArticle()
    }

    private fun ResponseSearch.Hit.toArticle(): ArticleSummary? {
        try {
            // Deserialization failures throw here and are caught below, so one bad hit never fails
            // the whole search.
            val result = deserialize(SearchResult.serializer())

            val sizes = mutableMapOf<ImageSize, String>()
            // When a thumbnail exists, dimensions holds the same sizes map instance. For example,
            // a URL u gives {_1x1: {THUMBNAIL: u}}.
            var dimensions = mutableMapOf<AspectRatio, Map<ImageSize, String>>()

            val thumbnailUrl = result.defaultThumbnail?.let { thumbnail ->
                thumbnail.imageUrl()
            }
            // Without a thumbnail, dimensions stays empty and only a message is logged; the
            // article is still returned.
            if (thumbnailUrl != null) {
                sizes[ImageSize.THUMBNAIL] = thumbnailUrl
                dimensions[AspectRatio._1x1] = sizes
            } else {
                val msg = "Search result missing thumbnail (id = ${result.id})"
                analytics.logMessage(msg)
            }

            // Each hit gets the same fixed ad asset with page type "search".
            val userAd = AdAsset(
                /* pageType */ "search",
                /* cmsServiceCode */ "",
                /* cmsSection */ "",
                /* cmsSubSection */ "",
                /* cmsSubSubSection */ "",
                /* commercialContent */ false,
                /* embargoed */ false,
                /* ignore3rdPartyAdvertising */ false
            )

            return ArticleSummary(
                /* hasAudio */ result.hasAudio(),
                /* hasVideo */ result.hasVideo(),
                /* importance */ result.importance ?: 0,
                /* docType */ result.docType,
                /* contentVersion */ 0,
                /* downloadSizes */ null,
                /* offlineHtml */ "",
                /* id */ result.id,
                /* title */ result.title,
                /* synopsis */ result.synopsis,
                /* displayDate */ result.dates?.published,
                /* date */ result.dates?.updated,
                /* url */ result.canonicalURL,
                /* canonicalUrl */ result.canonicalURL,
                /* followUrl */ null,
                /* commentsUrl */ null,
                /* imageRatios */ dimensions,
                /* userAd */ userAd,
                /* links */ null,
                /* contentSource */ result.contentSource,
                /* branding */ null,
                /* promotedArticle */ null
            )
        } catch (e: Exception) {
            // Any failure is logged and falls through to return null.
            logParseError(this)
        }
        return null
    }

    private fun logParseError(hit: ResponseSearch.Hit) {
        try {
            // If "id" is absent, getValue throws. If it is not a primitive, jsonPrimitive throws.
            // Either way the exception goes to trackException instead of the parse message.
            val id = hit.json.getValue("id").jsonPrimitive
            val msg = "Error parsing search result for article (id = $id)"
            analytics.logMessage(msg)
        } catch (e: Exception) {
            analytics.trackException(e)
        }
    }
}
