/*
 * Converts a recipe's content metadata between JSON and RecipeContents. fromJson matches each key
 * to its position in RESPONSE_NAMES and stores the value in the matching local. It stops at the
 * first name that is not listed, then builds the result. contentSource and contentType are
 * required and the other five may be null. toJson writes all seven names back in list order.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


internal object RecipeContentsAdapter: Adapter<RecipeContents> {

    /**
     * Each name's index is the number its when branch in fromJson matches, so reordering or
     * inserting a name means renumbering those branches.
     */
    val RESPONSE_NAMES = listOf(
        "contentSource",
        "contentType",
        "canonicalURL",
        "canonicalURI",
        "importance",
        "infoSource",
        "lang"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeContents {

        var contentSource: String? = null
        var contentType: String? = null
        var canonicalURL: String? =null
        var canonicalURI: String? = null
        var importance: Int? = null
        var infoSource: String? = null
        var lang: String? = null
        // The loop ends at the first result outside 0..6. If a key appears twice, the later value
        // overwrites the earlier one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // contentSource and contentType use the non-null StringAdapter, so an explicit
                // JSON null for them fails while reading.
                0 -> contentSource =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> contentType =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> canonicalURL =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> canonicalURI =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> importance =
                    NullableIntAdapter.fromJson(reader, customScalarAdapters)
                5 -> infoSource =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> lang =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! throws NullPointerException when contentSource or contentType was never read.
        // Absent optional keys simply stay null.
        return RecipeContents(
            contentSource = contentSource!!,
            contentType = contentType!!,
            canonicalURL = canonicalURL,
            canonicalURI = canonicalURI,
            importance = importance,
            infoSource = infoSource,
            lang = lang
        )

    }

    /**
     * Writes names and values only, with no braces around them, and emits every key even when its
     * value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeContents) {

        writer.name("contentSource")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        writer.name("canonicalURL")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)
        writer.name("canonicalURI")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURI)
        writer.name("importance")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.importance)
        writer.name("infoSource")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.infoSource)
        writer.name("lang")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lang)

    }
}
