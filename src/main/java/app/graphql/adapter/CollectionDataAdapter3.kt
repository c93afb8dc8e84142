package app.graphql.adapter

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter
import queries.MineDorCollectionQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object CollectionDataAdapter3 :
    Adapter<MineDorCollectionQuery.CoremediaCollection>
{
    /**
     * Branch numbers in fromJson follow positions in this list, so reordering the names means
     * renumbering the when branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "items",
        "pagination",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MineDorCollectionQuery.CoremediaCollection {
        var items: List<MineDorCollectionQuery.Item>? = null
        var pagination: MineDorCollectionQuery.Pagination? = null

        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> items = Adapters.a(
                    Adapters.b(
                        Adapters.c(CollectionItemAdapter2, true)
                    )
                ).fromJson(reader, customScalarAdapters)
                1 -> pagination = Adapters.b(Adapters.d(PaginationAdapter3, false, 1, null)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // items is required, and a response without it throws NullPointerException here. A missing
        // pagination stays null.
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
        // Both keys are always written, including pagination when it is null.
        writer.name("items")
        Adapters.a(
            Adapters.b(
                Adapters.c(CollectionItemAdapter2, true)
            )
        ).toJson(writer, customScalarAdapters, value.items)
        writer.name("pagination")
        Adapters.b(Adapters.d(PaginationAdapter3, false, 1, null)).toJson(writer, customScalarAdapters, value.pagination)
    }
}
