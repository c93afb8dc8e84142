/*
 * Stand-in for the app's servers (part of the program StubServers): the content store they answer from.
 * It reads a folder of JSON files: content/ (documents of the content API, in the shape of its GraphQL
 * types, each with __typename and id; a string where an object is selected names another document),
 * types.json (which types each interface type takes in), locations.json (places and their weather),
 * services.json (radio and TV services), apps.json (the maker's other apps), geo.json (the answer of the geocheck host), web/ (fine print).
 * ${STUBS} in a file stands for the URL the servers answer on.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.io.File

class ContentStore(val folder: File, private val baseUrl: String) {
    private val gson = numbersAsLongs()
    private val mapType = object : TypeToken<Map<String, Any?>>() {}.type
    private val listType = object : TypeToken<List<Map<String, Any?>>>() {}.type

    /** Documents by id, in the order of the files (then of the entries in a file). */
    val documents: Map<String, Map<String, Any?>> = LinkedHashMap<String, Map<String, Any?>>().apply {
        File(folder, "content").listFiles { f -> f.name.endsWith(".json") }.orEmpty().sortedBy { it.name }.forEach { f ->
            val text = f.readText().replace(BASE_URL, baseUrl)
            val docs: List<Map<String, Any?>> =
                if (text.trimStart().startsWith("[")) gson.fromJson(text, listType) else listOf(gson.fromJson(text, mapType))
            docs.forEach { put(it["id"].toString(), it) }
        }
    }

    private val interfaces: Map<String, List<String>> = read("types.json", emptyMap())
    val locations: List<Map<String, Any?>> = read("locations.json", emptyList())
    val services: List<Map<String, Any?>> = read("services.json", emptyList())
    val geo: Map<String, Any?> = read("geo.json", emptyMap())
    val apps: List<Map<String, Any?>> = read("apps.json", emptyList())

    private inline fun <reified T> read(name: String, empty: T): T {
        val file = File(folder, name)
        return if (file.isFile) gson.fromJson(file.readText().replace(BASE_URL, baseUrl), object : TypeToken<T>() {}.type) else empty
    }

    fun document(id: String?): Map<String, Any?>? = id?.let { documents[it] }

    /** A document's type, as its content type names it ("CoremediaArticle" -> "Article"). */
    fun docType(doc: Map<String, Any?>): String =
        doc["contentType"]?.toString() ?: doc["__typename"].toString().removePrefix("Coremedia")

    /** True when an object of type [typename] is selected by a fragment on [condition]. */
    fun isA(typename: Any?, condition: String): Boolean =
        typename == condition || interfaces[condition]?.contains(typename) == true

    /** The documents a collection holds, in order. */
    fun items(collection: Map<String, Any?>?): List<Map<String, Any?>> =
        (collection?.get("items") as? List<*>).orEmpty().mapNotNull { if (it is Map<*, *>) it.cast() else document(it?.toString()) }

    /** Articles, videos, audio and recipes, newest first (by lastUpdated, ISO-8601 text). */
    fun stories(): List<Map<String, Any?>> = documents.values
        .filter { it["__typename"] in STORY_TYPES }
        .sortedByDescending { it["lastUpdated"]?.toString() ?: it["firstUpdated"]?.toString() ?: "" }

    companion object {
        const val BASE_URL = "\${STUBS}"
        val STORY_TYPES = setOf("CoremediaArticle", "CoremediaVideo", "CoremediaAudio", "CoremediaRecipe")
    }
}

/** Reads whole JSON numbers as Longs, so that they are written back without a fraction. */
internal fun numbersAsLongs(): Gson =
    GsonBuilder().serializeNulls().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

@Suppress("UNCHECKED_CAST")
internal fun Map<*, *>.cast(): Map<String, Any?> = this as Map<String, Any?>

/** A text at a dotted path of nested objects ("teaserText.plainText"), or null. */
internal fun Map<String, Any?>.text(path: String): String? =
    path.split('.').fold(this as Any?) { value, key -> (value as? Map<*, *>)?.get(key) }?.toString()
