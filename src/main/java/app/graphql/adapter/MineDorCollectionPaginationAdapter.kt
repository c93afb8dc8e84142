/*
 * Converts the pagination part of the collection query's response between JSON and
 * MineDorCollectionQuery.Pagination, treating offset, size and total as optional integers.
 * fromJson scans the current object's keys with selectName, storing each matched value until no
 * listed key remains, and then builds the result. toJson writes the three keys back in a fixed
 * order. MineDorCoremediaCollectionAdapter reaches this adapter through obj().nullable().
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.MineDorCollectionQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object MineDorCollectionPaginationAdapter : Adapter<MineDorCollectionQuery.Pagination> {
    /**
     * Positions 0, 1 and 2 map to offset, size and total in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "offset",
        "size",
        "total",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MineDorCollectionQuery.Pagination {
        // A key that appears twice is simply overwritten, so the later value wins.
        var offset: Int? = null
        var size: Int? = null
        var total: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableIntAdapter turns a JSON null into null, so {"offset": null} and a
                // missing offset give the same result.
                0 -> offset = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All three stay nullable, so a missing key gives null, not 0. For example, {"offset": 20,
        // "size": 10} yields total = null.
        return MineDorCollectionQuery.Pagination(
            offset = offset,
            size = size,
            total = total
        )
    }

    /**
     * Only field names and values are written here, and the surrounding braces come from the obj()
     * wrapper that MineDorCoremediaCollectionAdapter puts around this adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MineDorCollectionQuery.Pagination
    ) {
        // All three keys are always written, including any that are null.
        writer.name("offset")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.offset)
        writer.name("size")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)
        writer.name("total")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
}
