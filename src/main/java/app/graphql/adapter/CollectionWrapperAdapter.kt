/*
 * Reads and writes the Data of GetItemIdsForCollectionQuery. Its single field,
 * CoremediaCollection, is delegated to ItemsAdapter, and a null collection is accepted in both
 * directions.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetItemIdsForCollectionQuery

object CollectionWrapperAdapter : Adapter<GetItemIdsForCollectionQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetItemIdsForCollectionQuery.Data {
        var coremediaCollectionValue: GetItemIdsForCollectionQuery.CoremediaCollection? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into a null collection. obj() parses the object
                // without buffering, which is enough because ItemsAdapter never rewinds.
                0 -> coremediaCollectionValue = ItemsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If CoremediaCollection never appears, the loop ends with the value still null, and Data
        // carries null instead of failing.
        return GetItemIdsForCollectionQuery.Data(
            coremediaCollection = coremediaCollectionValue
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetItemIdsForCollectionQuery.Data) {
        writer.name("CoremediaCollection")
        // Writing uses the same obj().nullable() chain, so a null collection is written as JSON
        // null.
        ItemsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.coremediaCollection)
    }

    val RESPONSE_NAMES = listOf("CoremediaCollection")
}
