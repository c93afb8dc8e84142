/*
 * Converts the four optional title strings of AudioTitles between JSON and the data class for
 * Apollo. Reading fills local variables by the index selectName gives for FIELD_NAMES until no
 * listed name remains; writing emits all four names in the same order, nulls included.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AudioTitlesAdapter : Adapter<AudioTitles> {
    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches below.
     */
    val FIELD_NAMES = listOf("shortTeaserTitle", "sortTitle", "teaserTitle", "title")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioTitles {
        var shortTeaserTitle: kotlin.String? = null
        var sortTitle: kotlin.String? = null
        var teaserTitle: kotlin.String? = null
        var title: kotlin.String? = null
        // A field absent from the object keeps its null start value; since all four are nullable,
        // none is checked before building the result.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> shortTeaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sortTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return AudioTitles(
            shortTeaserTitle = shortTeaserTitle,
            sortTitle = sortTitle,
            teaserTitle = teaserTitle,
            title = title
        )
    }

    /**
     * Writes only names and values; opening and closing the surrounding JSON object is left to the
     * caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioTitles) {
        writer.name("shortTeaserTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTeaserTitle)
        writer.name("sortTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sortTitle)
        writer.name("teaserTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
