/*
 * Reads and writes the top-level data of GetCollectionQuery, which holds a single
 * CoremediaCollection field. That field goes to CollectionFieldsAdapter in buffered form, because
 * that adapter rewinds the reader to parse its collection fragment.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetCollectionQuery

object CoremediaCollectionAdapter : Adapter<GetCollectionQuery.CollectionQueryData> {
  val RESPONSE_NAMES: List<String> = listOf("CoremediaCollection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCollectionQuery.CollectionQueryData {
    var coremediaCollection: GetCollectionQuery.CoremediaCollectionField? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) must stay, because without buffering the rewind in CollectionFieldsAdapter
        // cannot reread the object. nullable() turns a JSON null into a null collection.
        0 -> coremediaCollection = CollectionFieldsAdapter.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If the key never appears, coremediaCollection stays null and no error is raised.
    return GetCollectionQuery.CollectionQueryData(
        coremediaCollection = coremediaCollection
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetCollectionQuery.CollectionQueryData
  ) {
    // Writing uses the same buffered, nullable chain, so a null collection is written as
    // "CoremediaCollection": null.
    writer.name("CoremediaCollection")
    CollectionFieldsAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.coremediaCollection)
  }
}
