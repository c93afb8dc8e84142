/*
 * Reads and writes the top-level data of JustInCollectionQuery, whose only field
 * CoremediaCollection is parsed by PagedItemsAdapter as a nullable, unbuffered object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.JustInCollectionQuery

object JustInCollectionDataAdapter : Adapter<JustInCollectionQuery.Data> {

    val RESPONSE_NAMES = listOf("CoremediaCollection")

    /**
     * Only CoremediaCollection is recognised; the loop stops once selectName returns anything
     * other than 0.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JustInCollectionQuery.Data {
        var collection: JustInCollectionQuery.Collection2? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null or a missing key leaves collection null; a repeated key keeps the
                // last value.
                0 -> collection = PagedItemsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return JustInCollectionQuery.Data(
                collection
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JustInCollectionQuery.Data) {
        writer.name("CoremediaCollection")
        // Uses the same adapter chain as fromJson, so written data reads back the same way.
        PagedItemsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.collection)
    }
}
