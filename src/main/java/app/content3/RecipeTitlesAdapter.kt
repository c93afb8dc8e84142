/*
 * Reads and writes RecipeTitles as four optional strings. fromJson fills whichever of them the
 * object holds and leaves the rest null. toJson writes all four names in the same order as
 * RESPONSE_NAMES, with null values written as JSON null.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object RecipeTitlesAdapter : Adapter<RecipeTitles> {
    /**
     * Case numbers in fromJson are positions in this list; for example, teaserTitle is case 2.
     */
    val RESPONSE_NAMES = listOf(
        "shortTeaserTitle",
        "sortTitle",
        "teaserTitle",
        "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeTitles {
        var _shortTeaserTitle: String? = null
        var _sortTitle: String? = null
        var _teaserTitle: String? = null
        var _title: String? = null
        // The labelled break leaves the while loop, not just the when. selectName reports the end
        // of the object through a result outside 0 to 3.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _shortTeaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                1 -> _sortTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                2 -> _teaserTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                3 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // No field is required, so nothing here can fail on absent data.
        return RecipeTitles(
            shortTeaserTitle = _shortTeaserTitle,
            sortTitle = _sortTitle,
            teaserTitle = _teaserTitle,
            title = _title
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeTitles) {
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
