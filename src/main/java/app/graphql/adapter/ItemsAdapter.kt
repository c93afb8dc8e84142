/*
 * Reads the CoremediaCollection of GetItemIdsForCollectionQuery and keeps only its items list,
 * parsing each entry with IdItemAdapter; toJson writes the list back under items.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetItemIdsForCollectionQuery

object ItemsAdapter : Adapter<GetItemIdsForCollectionQuery.CoremediaCollection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetItemIdsForCollectionQuery.CoremediaCollection {
        var itemsValue: List<GetItemIdsForCollectionQuery.Item?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read the chain from the inside out: IdItemAdapter parses each object, obj()
                // handles its braces, nullable() allows null entries and list() reads the array.
                // For example, [{"id":"a"}, null] gives two entries, the second one null.
                0 -> itemsValue = IdItemAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The list itself is required, so a missing items field makes itemsValue!! throw.
        return GetItemIdsForCollectionQuery.CoremediaCollection(
            items = itemsValue!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetItemIdsForCollectionQuery.CoremediaCollection) {
        writer.name("items")
        // Writing uses the same chain, so null entries come out as JSON null inside the array.
        IdItemAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES = listOf("items")
}
