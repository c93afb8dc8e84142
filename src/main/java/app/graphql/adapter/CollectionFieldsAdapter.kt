/*
 * Reads and writes the CoremediaCollection field of GetCollectionQuery, whose JSON object holds
 * both its own fields and those of a collection fragment. fromJson first collects "__typename",
 * "items" and "collectionEmbeds", then rewinds and hands the same object to OnCollectionAdapter.
 * The rewind needs a buffered reader, which CoremediaCollectionAdapter supplies through obj(true).
 * toJson writes the own fields and then lets OnCollectionAdapter add the fragment fields into the
 * same object.
 */
package app.graphql.adapter

import app.content3.OnCollectionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetCollectionQuery

object CollectionFieldsAdapter : Adapter<GetCollectionQuery.CoremediaCollectionField> {
  val RESPONSE_NAMES: List<String> = listOf("__typename", "items", "collectionEmbeds")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCollectionQuery.CoremediaCollectionField {
    var typename: String? = null
    var items: List<GetCollectionQuery.CollectionItem?>? = null
    var collectionEmbeds: List<GetCollectionQuery.CollectionEmbedField?>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Entries inside the list may be null, but the list itself is not wrapped in nullable().
        // Each entry is streamed to CollectionItemRefAdapter without buffering.
        1 -> items = CollectionItemRefAdapter.obj().nullable().list()
            .fromJson(reader, customScalarAdapters)
        // Each embed object is buffered by obj(true) before TypedRefAdapter reads it.
        2 -> collectionEmbeds = TypedRefAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // After the rewind, OnCollectionAdapter reads from the start of the object again, so it also
    // sees "__typename" and "items".
    val collection = OnCollectionAdapter.fromJson(reader, customScalarAdapters)
    // The !! checks throw if "__typename", "items" or "collectionEmbeds" was absent or null, so
    // all three are required.
    return GetCollectionQuery.CoremediaCollectionField(
        typename = typename!!,
        items = items!!,
        collectionEmbeds = collectionEmbeds!!,
        collection = collection
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      GetCollectionQuery.CoremediaCollectionField) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    writer.name("items")
    CollectionItemRefAdapter.obj().nullable().list()
        .toJson(writer, customScalarAdapters, value.items)

    writer.name("collectionEmbeds")
    TypedRefAdapter.obj(true).nullable().list()
        .toJson(writer, customScalarAdapters, value.collectionEmbeds)

    // No name is written before this call, because the fragment's fields go into the same JSON
    // object, mirroring how fromJson reads them after the rewind.
    OnCollectionAdapter.toJson(writer, customScalarAdapters, value.collection)
  }
}
