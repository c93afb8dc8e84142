/*
 * Stand-in for the app's servers (part of the program StubServers): the news web pages that the app's web
 * views open (home, for-you, topic, author, contact, articles and the fine print), rendered from the
 * content store.
 */
package stubserver

import java.io.File

/**
 * Maps a request path to an HTML page built from the content store: leading news and newsapp
 * segments are dropped, known first segments choose the home, for-you, topic, contact, fine-print
 * and just-in pages, and any other path looks up its last segment as a document, shown by its
 * __typename as an author, collection or story page, or null when none exists.
 */
class WebPages(private val store: ContentStore, private val rest: RestEndpoints) {

    /** The page at [segments] (the path after the host), or null when there is none. */
    fun page(segments: List<String>, query: Map<String, String>): String? {
        val rest = segments.dropWhile { it == "news" || it == "newsapp" }
        return when {
            rest.isEmpty() -> list("Top stories", home())
            rest[0] == "for-you" -> list("For you", store.stories().take(FOR_YOU_SIZE))
            rest[0] == "topic" && rest.size >= 2 -> topic(rest[1])
            rest[0] == "contact" -> contact(query["id"])
            rest[0] == "fineprint" && rest.size >= 2 -> fineprint(rest[1])
            rest[0] == "justin" -> list("Just in", store.stories())
            else -> store.document(rest.last())?.let { doc ->
                when (doc["__typename"]) {
                    "CoremediaPerson" -> author(doc)
                    "CoremediaCollection" -> list(doc["title"]?.toString() ?: "", store.items(doc))
                    else -> story(doc)
                }
            }
        }
    }

    /** The front page: the collection marked home, or else the newest stories. */
    private fun home(): List<Map<String, Any?>> =
        store.documents.values.firstOrNull { it["home"] == true }?.let { store.items(it) } ?: store.stories()

    private fun topic(id: String): String? = (store.document(id) ?: this.rest.topics().firstOrNull { it["teaserTitle"].toString().equals(id, true) })
        ?.let { list(it["teaserTitle"]?.toString() ?: it["title"].toString(), store.items(it)) }

    private fun author(person: Map<String, Any?>): String {
        val name = "${person["firstName"] ?: ""} ${person["lastName"] ?: ""}".trim()
        val stories = store.stories().filter { story ->
            (story["contributors"] as? List<*>).orEmpty().any { group ->
                ((group as? Map<*, *>)?.get("contributorItems") as? List<*>).orEmpty().any { it == person["id"] }
            }
        }
        return list(name, stories)
    }

    private fun contact(id: String?): String = html("Contact us", buildString {
        append("<form method=\"post\" action=\"/newsapp/contact\">")
        if (id != null) append("<input type=\"hidden\" name=\"id\" value=\"${escape(id)}\">")
        append("<label>Your message<textarea name=\"message\"></textarea></label><button>Send</button></form>")
    })

    private fun fineprint(name: String): String? =
        File(store.folder, "web/${name.substringBefore('.')}.html").takeIf { it.isFile }?.readText()

    private fun story(doc: Map<String, Any?>): String = html(doc["title"]?.toString() ?: "", buildString {
        doc.text("teaserText.plainText")?.let { append("<p class=\"summary\">${escape(it)}</p>") }
        rest.images(doc)["16x9"]?.let { append("<img src=\"${escape(it)}\" alt=\"\">") }
        doc["firstUpdated"]?.let { append("<time>${escape(it.toString())}</time>") }
        (doc["body"] as? List<*>).orEmpty().forEach { append("<p>${escape(it.toString())}</p>") }
    })

    private fun list(title: String, docs: List<Map<String, Any?>>): String = html(title, buildString {
        append("<ul>")
        docs.forEach { doc ->
            append("<li><a href=\"${escape(doc["canonicalURL"]?.toString() ?: "/newsapp/${doc["id"]}")}\" data-id=\"${escape(doc["id"].toString())}\">")
            append(escape((doc["teaserTitle"] ?: doc["title"]).toString())).append("</a></li>")
        }
        append("</ul>")
    })

    private fun html(title: String, body: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${escape(title)}</title></head>" +
            "<body><h1>${escape(title)}</h1>$body</body></html>"

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private companion object {
        const val FOR_YOU_SIZE = 10
    }
}
