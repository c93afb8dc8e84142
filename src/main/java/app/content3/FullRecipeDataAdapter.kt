/*
 * Converts FullRecipeData to and from a flat JSON object of eight optional fields: seven strings
 * and the integer importance. fromJson matches each incoming name to its index in RESPONSE_NAMES
 * and stores the value in the variable for that index. toJson writes the same eight names in list
 * order.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object FullRecipeDataAdapter : Adapter<FullRecipeData> {
    /**
     * The index of each name here is the case number in fromJson, so reordering or inserting a
     * name means renumbering the cases.
     */
    val RESPONSE_NAMES = listOf(
        "title",
        "teaserTitle",
        "shortTeaserTitle",
        "lang",
        "infoSource",
        "importance",
        "canonicalURL",
        "canonicalURI"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullRecipeData {
        var _title: String? = null
        var _teaserTitle: String? = null
        var _shortTeaserTitle: String? = null
        var _lang: String? = null
        var _infoSource: String? = null
        var _importance: Int? = null
        var _canonicalUrl: String? = null
        var _canonicalUri: String? = null
        // Fields may arrive in any order. One that never arrives keeps its null start value, so an
        // empty object yields a FullRecipeData with every property null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                1 -> _teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                2 -> _shortTeaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                3 -> _lang = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                4 -> _infoSource = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // Only importance is decoded as a number; for example, "importance": 3 sets 3,
                // while a JSON null leaves it null.
                5 -> _importance = NullableIntAdapter.fromJson(reader, customScalarAdapters)

                // The JSON names canonicalURL and canonicalURI differ in case from the properties
                // canonicalUrl and canonicalUri that they fill.
                6 -> _canonicalUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                7 -> _canonicalUri = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return FullRecipeData(
            title = _title,
            teaserTitle = _teaserTitle,
            shortTeaserTitle = _shortTeaserTitle,
            lang = _lang,
            infoSource = _infoSource,
            importance = _importance,
            canonicalUrl = _canonicalUrl,
            canonicalUri = _canonicalUri
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullRecipeData) {
        // Every field is written even when null, as an explicit JSON null, so the output always
        // holds all eight names.
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("teaserTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
        writer.name("shortTeaserTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTeaserTitle)
        writer.name("lang")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lang)
        writer.name("infoSource")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.infoSource)
        writer.name("importance")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.importance)
        writer.name("canonicalURL")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalUrl)
        writer.name("canonicalURI")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.canonicalUri)
    }
}
