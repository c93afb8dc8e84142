/*
 * Stand-in for the app's servers (part of the program StubServers): the REST hosts. Each answer is
 * computed from the content store and the request: the content API's HAL resources (/api/v2/...),
 * recommendations, Algolia search and insights, the geocheck, the user-data API (saved items and
 * history, kept in memory), the streaming API's URL signing and clock, and the profile update.
 */
package stubserver

import java.net.URLDecoder
import java.net.URLEncoder
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class RestEndpoints(private val store: ContentStore) {

    /** Saved items and history of the user-data API, by "slug/entity" (saved) or "slug" (history). */
    private val saved = ConcurrentHashMap<String, MutableMap<String, Map<String, Any?>>>()
    private val history = ConcurrentHashMap<String, MutableMap<String, Map<String, Any?>>>()
    private val profile = ConcurrentHashMap<String, Any?>()

    // ---- content API (HAL) --------------------------------------------------------------------

    /**
     * GET api/v2/{source}/topics                          the topics (TopicsEnvelope)
     * GET api/v2/{source}/topics/{id}[?region=][&limit=]  a topic's items (ItemsEnvelope)
     * GET api/v2/{source}/topics/{id}/editions/{edition}  an edition's items (ItemsEnvelope)
     * GET api/v2/{source}/justin[?limit=][&offset=]       the latest stories (ItemsEnvelope)
     * GET api/v2/{source}/live                            the live services (ItemsEnvelope)
     * GET api/v2/{source}/more                            the other apps (promotions)
     * GET api/v2/content/{source}/{docType}/{id}          one document (MediaContent)
     * GET api/v2/teasable/{source}/{docType}/{id}         one document's teaser (MediaContent)
     * GET api/v2/collection/{source}/{docType}/{id}       a collection's documents (Results)
     */
    fun terminus(base: String, segments: List<String>, query: Map<String, String>): Any? {
        val limit = query["limit"]?.toIntOrNull()?.takeIf { it > 0 }
        val offset = query["offset"]?.toIntOrNull() ?: 0
        val self = base + "/api/v2/" + segments.joinToString("/")
        return when {
            segments.size == 4 && segments[0] in setOf("content", "teasable") ->
                (store.document(segments[3]) ?: liveServices().firstOrNull { it["id"] == segments[3] })
                    ?.let { mediaContent(it) + ("_links" to docLinks(base, it)) }
            segments.size == 4 && segments[0] == "collection" -> store.document(segments[3])?.let { collection ->
                val docs = store.items(collection)
                val page = docs.drop(offset).take(limit ?: docs.size)
                mapOf("count" to page.size, "_embedded" to mapOf("content" to page.map { mediaContent(it) + ("_links" to docLinks(base, it)) }),
                    "_links" to links(self, query, offset, page.size, docs.size))
            }
            segments.size == 2 && segments[1] == "topics" -> {
                val topics = topics()
                mapOf("count" to topics.size, "_embedded" to mapOf("topics" to topics.map { topic(base, segments[0], it) }),
                    "_links" to mapOf("self" to mapOf("href" to self)))
            }
            segments.size >= 3 && segments[1] == "topics" -> (store.document(segments[2]) ?: topicById(segments[2]))?.let { topic ->
                val edition = if (segments.size == 5 && segments[3] == "editions") segments[4] else query["region"]
                // A region's or edition's own list is the collection "{topic}-{region}", where the store has one.
                val editionDocs = edition?.let { store.document("${segments[2]}-$it") }?.let { store.items(it) }
                itemsEnvelope(base, self, query, editionDocs ?: store.items(topic), limit, offset)
            }
            // The latest-stories feed, like the real one, always links a next page (the app stops following at offset 120).
            segments.size == 2 && segments[1] == "justin" -> itemsEnvelope(base, self, query, store.stories(), limit, offset, endless = true)
            segments.size == 2 && segments[1] == "live" ->
                itemsEnvelope(base, self, query, liveServices(), limit, offset)
            segments.size == 2 && segments[1] == "more" ->
                mapOf("count" to store.apps.size, "_embedded" to mapOf("more" to store.apps), "_links" to mapOf("self" to href(self)))
            else -> null
        }
    }

    private fun liveServices() = store.services.map { it + mapOf("contentType" to "Live", "contentSource" to "papi") }

    /** The collections marked as topics. */
    /** A collection by the topic id that the app asks for by name ("top_stories"), where the store gives one. */
    private fun topicById(id: String): Map<String, Any?>? = store.documents.values.firstOrNull { it["topicId"] == id }

    fun topics(): List<Map<String, Any?>> =
        store.documents.values.filter { it["__typename"] == "CoremediaCollection" && it["topic"] == true }

    private fun topic(base: String, source: String, doc: Map<String, Any?>) = mapOf(
        "id" to doc["id"], "name" to (doc["teaserTitle"] ?: doc["title"]), "description" to doc.text("teaserText.plainText"),
        "images" to images(doc), "default" to (doc["default"] == true), "news" to true, "mandatory" to (doc["mandatory"] == true),
        "_links" to mapOf("self" to href("$base/api/v2/$source/topics"), "terminus:topiccontent" to href("$base/api/v2/$source/topics/${doc["id"]}")),
    )

    private fun href(url: Any?) = mapOf("href" to url)

    /** A document's links: itself, its content and teaser resources, its web page. */
    private fun docLinks(base: String, doc: Map<String, Any?>): Map<String, Any?> {
        val path = "${doc["contentSource"]}/${store.docType(doc).lowercase()}/${doc["id"]}"
        val stream = ((doc["outlets"] as? Map<*, *>)?.get("audioStreams") as? List<*>)?.firstOrNull() as? Map<*, *>
        return mapOf("self" to href("$base/api/v2/content/$path"), "terminus:content" to href("$base/api/v2/content/$path"),
            "terminus:teasable" to href("$base/api/v2/teasable/$path")) +
            listOfNotNull(doc["canonicalURL"]?.let { "terminus:webview" to href(it) }, stream?.let { "live" to href(it["url"]) })
    }

    private fun itemsEnvelope(base: String, self: String, query: Map<String, String>, docs: List<Map<String, Any?>>, limit: Int?, offset: Int, endless: Boolean = false): Map<String, Any?> {
        val page = docs.drop(offset).take(limit ?: docs.size)
        return mapOf(
            "count" to page.size,
            "_embedded" to mapOf("items" to page.map {
                mapOf("id" to it["id"], "docType" to store.docType(it), "source" to it["contentSource"], "_links" to docLinks(base, it))
            }),
            "_links" to links(self, query, offset, if (endless) limit ?: page.size else page.size, if (endless) Int.MAX_VALUE else docs.size),
        )
    }

    /** self, first, and next while there is more (the next page has the same size, from after this one). */
    private fun links(self: String, query: Map<String, String>, offset: Int, size: Int, total: Int): Map<String, Any?> {
        fun at(start: Int) = self + "?" + (query + ("offset" to start.toString()) + ("limit" to (query["limit"] ?: size.toString())))
            .entries.joinToString("&") { "${URLEncoder.encode(it.key, Charsets.UTF_8)}=${URLEncoder.encode(it.value, Charsets.UTF_8)}" }
        return mapOf("self" to mapOf("href" to at(offset)), "first" to mapOf("href" to at(0)),
            "next" to mapOf("href" to if (offset + size < total && size > 0) at(offset + size) else null))
    }

    /** A document in the content API's REST form. */
    fun mediaContent(doc: Map<String, Any?>): Map<String, Any?> = mapOf(
        "id" to doc["id"],
        "docType" to store.docType(doc),
        "source" to doc["contentSource"],
        "contentSource" to doc["contentSource"],
        "title" to (doc["title"] ?: doc["teaserTitle"]),
        "synopsis" to doc.text("teaserText.plainText"),
        "canonicalURL" to doc["canonicalURL"],
        "canonicalURI" to doc["canonicalURI"],
        "importance" to (doc["importance"] ?: 0),
        "lang" to doc["lang"],
        "genre" to doc["contentGenre"],
        "duration" to doc["duration"],
        "dates" to mapOf("published" to doc["firstUpdated"], "displayPublished" to doc["firstUpdated"], "updated" to doc["lastUpdated"]),
        "media" to mapOf("image" to mapOf("primary" to mapOf("images" to images(doc), "alt" to store.document(doc["thumbnailLink"]?.toString())?.get("alt")))),
    )

    /** The crops of a document's thumbnail, by ratio ("1x1" -> url). */
    fun images(doc: Map<String, Any?>): Map<String, String> {
        val image = store.document(doc["thumbnailLink"]?.toString()) ?: return emptyMap()
        return (image["cropInfo"] as? List<*>).orEmpty().flatMap { (it as Map<*, *>)["value"] as? List<*> ?: emptyList<Any>() }
            .mapNotNull { it as? Map<*, *> }.associate { it["ratio"].toString() to it["url"].toString() }
    }

    // ---- recommendations --------------------------------------------------------------------------

    /**
     * POST recommendation/{moduleId}, recommendation/legacy/{id}, recommendations/{module}: the newest
     * stories, less the ones the body names in contentIds, up to its limit; each as a "source://docType/id" rid.
     */
    fun recommendations(module: String, body: Map<String, Any?>): Map<String, Any?> {
        val exclude = (body["contentIds"] as? List<*>).orEmpty().map { it.toString() }.toSet()
        val limit = (body["limit"] as? Number)?.toInt() ?: DEFAULT_RECOMMENDATIONS
        val picked = store.stories().filter { it["id"].toString() !in exclude }.take(limit)
        return mapOf(
            "moduleId" to module,
            "variantId" to (body["variantId"] ?: module),
            "label" to "Recommended for you",
            "items" to picked.map {
                mapOf("rid" to "${it["contentSource"]}://${store.docType(it).lowercase()}/${it["id"]}",
                    "recipeId" to "latest", "id" to it["id"], "contentType" to store.docType(it))
            },
        )
    }

    // ---- search (Algolia REST) -------------------------------------------------------------------

    /** POST 1/indexes/{index}/query and 1/indexes/{star}/queries: the stories whose words hold every word of the query. */
    fun search(index: String?, body: Map<String, Any?>): Map<String, Any?> {
        val requests = body["requests"] as? List<*>
        return if (requests == null) searchOne(index ?: "", params(body))
        else mapOf("results" to requests.map { val r = (it as Map<*, *>).cast(); searchOne(r["indexName"].toString(), params(r)) })
    }

    private fun params(request: Map<String, Any?>): Map<String, Any?> {
        val params = request["params"]
        return if (params is String) query(params) + request.filterKeys { it != "params" }
        else (params as? Map<*, *>)?.cast().orEmpty() + request.filterKeys { it != "params" }
    }

    private fun searchOne(index: String, params: Map<String, Any?>): Map<String, Any?> {
        val text = params["query"]?.toString().orEmpty()
        val words = text.lowercase().split(Regex("\\W+")).filter { it.isNotEmpty() }
        val filters = params["filters"]?.toString()?.takeIf { it.isNotBlank() }
        val hits = store.stories().map { record(it) }.filter { record ->
            val haystack = listOf(record["title"], record["synopsis"]).joinToString(" ").lowercase()
            words.all { it in haystack } && (filters == null || FilterExpression(filters).matches(record))
        }
        val perPage = params["hitsPerPage"]?.toString()?.toIntOrNull() ?: DEFAULT_HITS
        val page = params["page"]?.toString()?.toIntOrNull() ?: 0
        return mapOf(
            "hits" to hits.drop(page * perPage).take(perPage), "nbHits" to hits.size, "page" to page,
            "nbPages" to (hits.size + perPage - 1) / perPage, "hitsPerPage" to perPage, "processingTimeMS" to 1,
            "exhaustiveNbHits" to true, "query" to text, "params" to "query=$text", "index" to index,
            "queryID" to Integer.toHexString("$index/$text".hashCode()),
        )
    }

    /** A story as a search record. */
    private fun record(doc: Map<String, Any?>): Map<String, Any?> = mediaContent(doc).filterKeys { it != "media" } + mapOf(
        "objectID" to doc["id"],
        "site" to mapOf("segment" to "news"),
        "defaultThumbnail" to images(doc),
        "featuredMedia" to listOf(mapOf("docType" to store.docType(doc))),
        "synopsis" to (doc.text("teaserText.plainText") ?: ""),
    )

    /** Algolia filters: attribute:"value" terms joined by AND and OR, in parentheses. */
    private class FilterExpression(text: String) {
        private val tokens = Regex("\\(|\\)|AND|OR|NOT|[\\w.]+:(\"[^\"]*\"|[^\\s)]+)").findAll(text).map { it.value }.toList()
        private var at = 0
        private lateinit var record: Map<String, Any?>

        fun matches(record: Map<String, Any?>): Boolean { this.record = record; at = 0; return or() }

        private fun or(): Boolean { var v = and(); while (peek("OR")) { at++; v = and() || v }; return v }
        private fun and(): Boolean { var v = term(); while (peek("AND")) { at++; v = term() && v }; return v }
        private fun term(): Boolean {
            val token = tokens.getOrNull(at++) ?: return true
            return when (token) {
                "NOT" -> !term()
                "(" -> or().also { at++ }
                else -> {
                    val (name, wanted) = token.split(":", limit = 2)
                    record.text(name) == wanted.trim('"')
                }
            }
        }
        private fun peek(word: String) = tokens.getOrNull(at) == word
    }

    // ---- geocheck, user data, streaming, profiles ---------------------------------------------------

    /** GET / of the geocheck host: where the caller is, from the store's geo.json. */
    fun geocheck(): Map<String, Any?> = mapOf("edgescape" to store.geo["edgescape"], "version" to "1")

    /**
     * The locator's geo search, a feature collection of the store's locations:
     * GET locator/search?q=&limit=   suburbs starting with the term, or postcodes starting with it
     * GET locator/nearest?lat=&lon=  all locations, nearest first
     */
    fun locator(action: String, query: Map<String, String>): Map<String, Any?>? {
        val found = when (action) {
            "search" -> query["q"].orEmpty().trim().lowercase().let { term ->
                store.locations.filter { it["suburb"].toString().lowercase().startsWith(term) || it["postcode"].toString().startsWith(term) }
            }.take(query["limit"]?.toIntOrNull() ?: store.locations.size)
            "nearest" -> {
                val lat = query["lat"]?.toDoubleOrNull() ?: return null
                val lon = query["lon"]?.toDoubleOrNull() ?: return null
                store.locations.sortedBy { Math.hypot((it["lat"] as Number).toDouble() - lat, (it["long"] as Number).toDouble() - lon) }
            }
            else -> return null
        }
        return mapOf("type" to "FeatureCollection", "totalCount" to found.size, "features" to found.map { location ->
            val region = location["abcRegion"] as? Map<*, *>
            mapOf("id" to location["id"], "name" to location["suburb"], "point" to mapOf("lat" to location["lat"], "lon" to location["long"]),
                "properties" to mapOf("suburb" to location["suburb"], "locality" to location["suburb"], "postcode" to location["postcode"],
                    "state" to (location["state"] as? Map<*, *>)?.get("id"), "region" to region?.get("region"),
                    "regionName" to region?.get("regionName")))
        })
    }

    /** v2/saved/{slug}/{entity}[/{id}] and v2/history/... of the user-data API, and v2/token. */
    fun userData(method: String, segments: List<String>, query: Map<String, String>): Any? {
        val now = Instant.now().toString()
        return when (segments.getOrNull(1)) {
            "token" -> mapOf("token" to sign("token", query.toSortedMap().toString()), "expires" to Instant.now().plusSeconds(TOKEN_SECONDS).toString())
            "saved" -> {
                val items = saved.getOrPut(segments.drop(2).take(2).joinToString("/")) { ConcurrentHashMap() }
                val id = segments.getOrNull(4)
                when (method) {
                    "POST", "PATCH" -> items[id!!] = mapOf("id" to id, "entity" to segments.getOrNull(3), "updated" to now) + query
                    "DELETE" -> return mapOf("deleted" to (if (id == null) items.size.also { items.clear() } else if (items.remove(id) != null) 1 else 0))
                }
                mapOf("items" to (if (id == null) items.values.toList() else listOfNotNull(items[id])))
            }
            "history" -> {
                val items = history.getOrPut(segments[2]) { ConcurrentHashMap() }
                if (method == "DELETE") return mapOf("deleted" to items.size.also { items.clear() })
                if (method == "PATCH") {
                    val done = segments.last() == "done"
                    val progress = segments.indexOf("progress").takeIf { it > 0 }?.let { segments[it + 1] }
                    val id = segments.drop(3).filter { it != "done" && it != "progress" && it != progress }.joinToString("/")
                    items[id] = mapOf("id" to id, "progress" to progress, "done" to done, "updated" to now)
                }
                mapOf("items" to items.values.sortedByDescending { it["updated"].toString() })
            }
            "dataset" -> {
                when (method) {
                    "DELETE" -> profile.clear()
                    "POST", "PATCH" -> profile.putAll(query)
                }
                HashMap(profile)
            }
            else -> null
        }
    }

    /** GET /auth/hls/sign: the stream URL's signature, valid for an hour. */
    fun signStream(query: Map<String, String>): String {
        val expires = Instant.now().plusSeconds(TOKEN_SECONDS).epochSecond
        val data = query.filterKeys { it != "device" }.toSortedMap().entries.joinToString("~") { "${it.key}=${it.value}" }
        return "exp=$expires~acl=/*~hmac=" + sign("hls", "$data~exp=$expires")
    }

    /** PUT update-user: the profile, with the body's fields set. */
    fun updateUser(body: Map<String, Any?>): Map<String, Any?> {
        body.forEach { (k, v) -> if (v == null) profile.remove(k) else profile[k] = v }
        return HashMap(profile)
    }

    private fun sign(purpose: String, data: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec("stubserver-$purpose".toByteArray(), "HmacSHA256"))
        return mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    companion object {
        const val DEFAULT_RECOMMENDATIONS = 8
        const val DEFAULT_HITS = 20
        const val TOKEN_SECONDS = 3600L

        fun query(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
        }
    }
}
