/*
 * Converts the pagination block of JustInCollectionQuery, three nullable integers named offset,
 * size and total. Every field is optional on read and written unconditionally on write, so null
 * values come out as JSON null rather than being left out.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.JustInCollectionQuery

object PaginationAdapter : Adapter<JustInCollectionQuery.Pagination> {

    /**
     * The position of each name is the index selectName returns, matching the 0, 1 and 2 branches
     * below.
     */
    val RESPONSE_NAMES = listOf("offset", "size", "total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JustInCollectionQuery.Pagination {
        var offset: Int? = null
        var size: Int? = null
        var total: Int? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> offset = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Missing keys stay null, so {"offset": 0, "size": 10} becomes Pagination(0, 10, null).
        return JustInCollectionQuery.Pagination(
                offset,
                size,
                total
        )
    }

    /**
     * All three keys are always written, null included, so reading the output back yields an equal
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JustInCollectionQuery.Pagination) {
        writer.name("offset")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.offset)

        writer.name("size")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)

        writer.name("total")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
}
