/*
 * Maps a collection object with a required items list and an optional pagination object. Items are
 * handled by MineDorCollectionItemAdapter and pagination by MineDorCollectionPaginationAdapter;
 * neither is rewound at this level.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.MineDorCollectionQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object MineDorCoremediaCollectionAdapter :
    Adapter<MineDorCollectionQuery.CoremediaCollection>
{
    private val RESPONSE_NAMES: List<String> = listOf(
        "items",
        "pagination",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MineDorCollectionQuery.CoremediaCollection {
        var items: List<MineDorCollectionQuery.Item?>? = null
        var pagination: MineDorCollectionQuery.Pagination? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The list itself must be present, but each element may be null. obj(true) buffers
                // every element so that the item adapter can rewind for its fragments.
                0 -> items = MineDorCollectionItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                1 -> pagination = MineDorCollectionPaginationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing items key throws NullPointerException, while a missing pagination simply stays
        // null.
        return MineDorCollectionQuery.CoremediaCollection(
            items = items!!,
            pagination = pagination
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MineDorCollectionQuery.CoremediaCollection
    ) {
        // Both keys are always written; a null pagination is written as JSON null.
        writer.name("items")
        MineDorCollectionItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
        writer.name("pagination")
        MineDorCollectionPaginationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pagination)
    }
}
