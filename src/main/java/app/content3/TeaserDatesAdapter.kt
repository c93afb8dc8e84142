/*
 * Maps the firstUpdated and lastUpdated fields of an object to TeaserDates and back, keeping both
 * as plain strings with no date parsing. fromJson and toJson work only on field names, inside an
 * object that the caller opens and closes.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object TeaserDatesAdapter : Adapter<TeaserDates> {
    /**
     * Order matters here: selectName returns an index into this list, and the when below maps 0 to
     * firstUpdated and 1 to lastUpdated.
     */
    val FIELD_NAMES = listOf("firstUpdated", "lastUpdated")

    /**
     * Both dates are optional: an object with neither field yields TeaserDates(null, null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeaserDates {
        var firstUpdated: String? = null
        var lastUpdated: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> firstUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lastUpdated = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // The arguments are positional, so they must stay in the order of TeaserDates'
        // constructor.
        return TeaserDates(firstUpdated, lastUpdated)
    }

    /**
     * Both names are always written, even for null values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeaserDates) {
        writer.name("firstUpdated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)
        writer.name("lastUpdated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
    }
}
