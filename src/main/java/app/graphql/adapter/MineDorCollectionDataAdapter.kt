/*
 * Maps the top-level data of the collection query, which holds one nullable CoremediaCollection
 * object. The JSON key CoremediaCollection maps to the Kotlin property collection, and
 * MineDorCoremediaCollectionAdapter handles the object itself.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.MineDorCollectionQuery

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "FunctionName", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments", "LocalVariableName", "ReplaceArrayOfWithLiteral", "UNUSED_ANONYMOUS_PARAMETER")
internal object MineDorCollectionDataAdapter : Adapter<MineDorCollectionQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "CoremediaCollection",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MineDorCollectionQuery.Data {
        var coremediaCollection: MineDorCollectionQuery.CoremediaCollection? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Plain obj() is enough here, because MineDorCoremediaCollectionAdapter never
                // rewinds. The buffering needed by each item is requested one level lower.
                0 -> coremediaCollection = MineDorCoremediaCollectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent collection is not an error at this level. The required items check happens
        // inside MineDorCoremediaCollectionAdapter.
        return MineDorCollectionQuery.Data(
            collection = coremediaCollection
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MineDorCollectionQuery.Data
    ) {
        // Always emits the key; when collection is null the value written is JSON null.
        writer.name("CoremediaCollection")
        MineDorCoremediaCollectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.collection)
    }
}
