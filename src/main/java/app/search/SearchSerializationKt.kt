/*
 * Serialization helpers for search requests. Queries are encoded with the default Json into JSON
 * text or a JsonObject. A JsonObject can then be merged with another and flattened into a
 * form-encoded query string. Four Json configurations cover encoding with defaults, lenient
 * decoding and indented output. The Decoder and Encoder casts only succeed inside the kotlinx JSON
 * format.
 */
package app.search

import com.algolia.search.model.internal.request.RequestMultipleQueries
import com.algolia.search.model.multipleindex.IndexQuery
import com.algolia.search.model.multipleindex.MultipleQueriesStrategy
import com.algolia.search.model.search.Query
import io.ktor.http.ParametersBuilder
import io.ktor.http.formUrlEncode
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Writes properties even when they hold their default values.
 */
public val encodingJson: Json = Json { encodeDefaults = true }

public val jsonDefault: Json = Json.Default

/**
 * Accepts lenient input, ignores unknown keys and allows NaN or Infinity, while also encoding
 * defaults.
 */
public val prettyJson: Json = Json {
    isLenient = true
    ignoreUnknownKeys = true
    allowSpecialFloatingPointValues = true
    encodeDefaults = true
}

/**
 * Produces two-space indented output and leaves out properties that equal their defaults.
 */
public val tolerantJson: Json = Json {
    prettyPrint = true
    prettyPrintIndent = "  "
    encodeDefaults = false
}

/**
 * Throws ClassCastException when the decoder belongs to a non-JSON format.
 */
public fun Decoder.asJsonDecoder(): JsonDecoder =
    this as JsonDecoder

public fun Decoder.decodeJsonElement(): JsonElement =
    asJsonDecoder().decodeJsonElement()

public fun Encoder.asJsonEncoder(): JsonEncoder =
    this as JsonEncoder

/**
 * Returns null instead of throwing when the element is another kind.
 */
public fun JsonElement.jsonArrayOrNull(): JsonArray? =
    this as? JsonArray

public fun JsonElement.jsonObjectOrNull(): JsonObject? =
    this as? JsonObject

public fun JsonElement.jsonPrimitiveOrNull(): JsonPrimitive? =
    this as? JsonPrimitive

/**
 * Later entries win on duplicate keys: {"a":1,"b":2} merged with {"b":3} gives {"a":1,"b":3}.
 */
public fun JsonObject.merge(jsonObject: JsonObject): JsonObject {
    val map = toMutableMap()
    map.putAll(jsonObject)
    return JsonObject(map)
}

public fun Query.encodeQuery(): String =
    jsonDefault.encodeToString(Query.serializer(), this)

public fun List<IndexQuery>.encodeMultipleQueries(strategy: MultipleQueriesStrategy?): String =
    jsonDefault.encodeToString(
        RequestMultipleQueries,
        RequestMultipleQueries(this, strategy)
    )

public fun Query.queryToJsonObject(): JsonObject =
    jsonDefault.encodeToJsonElement(Query.serializer(), this).jsonObject

/**
 * Returns null for an empty object. Otherwise {"query":"shoe","facets":["a"]} becomes
 * query=shoe&facets=%5B%22a%22%5D, because non-primitive values are sent as JSON text. A JsonNull
 * value is a primitive whose content is the text null.
 */
public fun JsonObject.toQueryString(): String? {
    if (isEmpty()) { return null }
    val requestBuilder = ParametersBuilder()

    // Primitives are added as their content, anything else as JSON text.
    forEach { entry: Map.Entry<String, JsonElement> ->
        val (key, element) = entry
        when (element) {
            is JsonPrimitive -> {
                requestBuilder.append(key, element.content)
            } else -> {
                requestBuilder.append(key, Json.encodeToString(JsonElement.serializer(), element))
            }
        }
    }

    val body = requestBuilder.build()
    return body.formUrlEncode()
}
