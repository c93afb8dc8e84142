/*
 * Maps an AudioContents object to and from JSON. fromJson collects eight fields by their index in
 * RESPONSE_FIELDS and builds the value as soon as selectName reports no further match. toJson
 * writes the same eight names in that list's order. Both methods work inside an object the caller
 * has already opened.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object AudioContentsAdapter : Adapter<AudioContents> {

    /**
     * contentSource and contentType are required and throw NullPointerException at !! if absent.
     * The other six use a separate adapter and stay null when they never arrive.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioContents {

        // Every field starts null, so a key absent from the payload can be detected after the
        // loop.
        var contentSource: String? = null
        var contentType: String? = null
        var contentGenre: String? = null
        var canonicalURL: String? = null
        var duration: Int? = null
        var importance: Int? = null
        var infoSource: String? = null
        var lang: String? = null

        // The loop has no break: the else branch returns straight from fromJson, so any code
        // placed after the loop would never run.
        while (true) {

            // Example: for {"contentType":"a","contentSource":"b"}, selectName gives 1 and then 0,
            // then no match. The else branch then returns with both required fields set and the
            // other six null.
            when (reader.selectName(RESPONSE_FIELDS)) {

                // Only branches 0 and 1 use StringAdapter. Branches 2 to 7 use the Nullable
                // adapters, so a JSON null value there is stored as null.
                0 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)

                1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)

                2 -> contentGenre = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                3 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // duration and importance are read as nullable Ints rather than strings, and a
                // repeated key overwrites the earlier value.
                4 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                5 -> importance = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                6 -> infoSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                7 -> lang = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> return AudioContents(
                    contentSource = contentSource!!,
                    contentType = contentType!!,
                    contentGenre = contentGenre,
                    canonicalURL = canonicalURL,
                    duration = duration,
                    importance = importance,
                    infoSource = infoSource,
                    lang = lang
                )

            }

        }

    }

    /**
     * Each of the eight fields gets a name call even when its value is null, in RESPONSE_FIELDS
     * order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioContents) {

        writer.name("contentSource")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        writer.name("contentGenre")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentGenre)
        writer.name("canonicalURL")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURL)
        writer.name("duration")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
        writer.name("importance")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.importance)
        writer.name("infoSource")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.infoSource)
        writer.name("lang")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lang)

    }

    /**
     * Eight names for branches 0 to 7 in fromJson; inserting one means renumbering every later branch.
     */
    val RESPONSE_FIELDS = listOf(
        "contentSource",
        "contentType",
        "contentGenre",
        "canonicalURL",
        "duration",
        "importance",
        "infoSource",
        "lang"
    )

}
