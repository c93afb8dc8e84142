/*
 * Converts VideoContents to and from a JSON object with nine fields. fromJson walks the keys,
 * matches each against RESPONSE_NAMES and reads the value with the string or integer adapter for
 * that position. It stops at the first index outside 0 to 8. The two required fields are checked
 * only after the loop, when the constructor is called. toJson writes all nine names in list order,
 * including those whose value is null.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object VideoContentsAdapter : Adapter<VideoContents> {
    /**
     * The order must match the indices in fromJson(): position 0 is contentSource and 8 is lang, so
     * reordering shifts every field.
     */
    val RESPONSE_NAMES =
        listOf(
            "contentSource",
            "contentType",
            "contentGenre",
            "canonicalURI",
            "canonicalURL",
            "duration",
            "importance",
            "infoSource",
            "lang"
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VideoContents {
        // Every local starts null, even the required ones, so keys can arrive in any order; the
        // non-null check is deferred to the return.
        var contentSource: String? = null
        var contentType:  String? = null
        var contentGenre: String? = null
        var canonicalURI:  String? = null
        var canonicalURL:  String? = null
        var duration:  Int? = null
        var importance: Int? = null
        var infoSource: String? = null
        var lang: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A repeated key overwrites the earlier value, so its last occurrence wins.
                0 -> contentSource = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> contentGenre = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> canonicalURI = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> canonicalURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // duration and importance are read through NullableIntAdapter, so they stay Int?
                // and may be null.
                5 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> importance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                7 -> infoSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> lang = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }



        // The !! throws a NullPointerException when contentSource or contentType was absent. For
        // example, an object holding only lang: "en" passes the loop and fails here.
        return VideoContents(
            contentSource = contentSource!!,
            contentType = contentType!!,
            contentGenre = contentGenre,
            canonicalURI = canonicalURI,
            canonicalURL = canonicalURL,
            duration = duration,
            importance = importance,
            infoSource = infoSource,
            lang = lang,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VideoContents
    ) {
        // Output follows this sequence, the same as RESPONSE_NAMES, while fromJson matches fields
        // by name, so both must list the same nine names.
        writer.name("contentSource")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)

        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)

        writer.name("contentGenre")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentGenre)

        writer.name("canonicalURI")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalURI)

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
}
