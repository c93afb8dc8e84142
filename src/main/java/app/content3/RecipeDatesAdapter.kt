/*
 * Maps RecipeDates to and from a JSON object with three optional date strings. fromJson loops over
 * keys, assigning each recognised one by its index in RESPONSE_NAMES, and stops at the first
 * result outside 0 to 2; fields never seen stay null. toJson always writes all three names,
 * sending null values through NullableStringAdapter rather than omitting them.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object RecipeDatesAdapter : Adapter<RecipeDates> {
    /**
     * Indices 0, 1 and 2 in fromJson's when refer to these positions, so reordering the list swaps
     * which field receives which value.
     */
    val RESPONSE_NAMES = listOf("firstUpdated", "lastUpdated", "publicationDate")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecipeDates {
        var firstUpdated: String? = null
        var lastUpdated: String? = null
        var publicationDate: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> firstUpdated =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                1 -> lastUpdated =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                2 -> publicationDate =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }



        // No field is required, so an empty object yields RecipeDates with all three values null.
        return RecipeDates(
            firstUpdated = firstUpdated,
            lastUpdated = lastUpdated,
            publicationDate = publicationDate
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecipeDates
    ) {
        writer.name("firstUpdated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)

        writer.name("lastUpdated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)

        writer.name("publicationDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicationDate)

    }
}
