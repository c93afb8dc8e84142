/*
 * Converts the three optional date strings of an ArticleDates between JSON and the Kotlin value:
 * fromJson picks fields by their index in RESPONSE_NAMES, and toJson writes the same three names
 * back. Neither method opens or closes the object, so the caller must already have the reader or
 * writer inside it.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


internal object ArticleDatesAdapter: Adapter<ArticleDates> {

    /**
     * selectName returns a position in this list, so reordering it means renumbering the branches
     * in fromJson.
     */
    val RESPONSE_NAMES = listOf(
        "firstUpdated",
        "lastUpdated",
        "publicationDate"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleDates {

        var firstUpdated: String? = null
        var lastUpdated: String? = null
        var publicationDate: String? =null
        // Keys may come in any order, and a repeated key keeps its last value; an empty object
        // yields all three dates null.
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

        return ArticleDates(
            firstUpdated = firstUpdated,
            lastUpdated = lastUpdated,
            publicationDate = publicationDate
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleDates) {

        writer.name("firstUpdated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstUpdated)
        writer.name("lastUpdated")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastUpdated)
        writer.name("publicationDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicationDate)

    }
}
