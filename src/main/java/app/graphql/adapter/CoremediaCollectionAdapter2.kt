package app.graphql.adapter

import jn.Adapter
import jn.Adapters
import jn.CustomScalarAdapters
import nn.JsonReader
import nn.JsonWriter
import queries.MineDorCollectionQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object CoremediaCollectionAdapter2 : Adapter<MineDorCollectionQuery.Data> {
    /**
     * Only position 0 is handled. Any other index ends the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "CoremediaCollection",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MineDorCollectionQuery.Data {
        var coremediaCollection: MineDorCollectionQuery.CoremediaCollection? = null

        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> coremediaCollection = Adapters.b(
                    Adapters.d(CollectionDataAdapter3, false, 1, null)
                ).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent collection is not an error at this level. The required items check happens
        // inside CollectionDataAdapter3.
        return MineDorCollectionQuery.Data(
            coremediaCollection = coremediaCollection
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MineDorCollectionQuery.Data
    ) {
        // Uses the same adapter chain as fromJson, so change both together.
        writer.name("CoremediaCollection")
        Adapters.b(
            Adapters.d(CollectionDataAdapter3, false, 1, null)
        ).toJson(writer, customScalarAdapters, value.coremediaCollection)
    }
}
