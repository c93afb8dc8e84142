/*
 * Maps one entry of a collection's items list in GetItemIdsForCollectionQuery to an Item that
 * holds only its id, and writes it back as a single id field.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetItemIdsForCollectionQuery

object IdItemAdapter : Adapter<GetItemIdsForCollectionQuery.Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetItemIdsForCollectionQuery.Item {
        var idValue: String? = null
        loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> idValue = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }
        // id is required, so an entry without an id field makes idValue!! throw. A whole entry may
        // still be null; the nullable() wrapper in ItemsAdapter handles that case.
        return GetItemIdsForCollectionQuery.Item(
            id = idValue!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetItemIdsForCollectionQuery.Item) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    /**
     * Position 0 here matches the 0 branch in fromJson.
     */
    val RESPONSE_NAMES = listOf("id")
}
