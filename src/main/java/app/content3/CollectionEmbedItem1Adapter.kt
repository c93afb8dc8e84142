/*
 * Converts a CollectionEmbed.Item1 to and from JSON. Reading first pulls only __typename; when
 * that type matches the collection possible type, it rewinds the reader so that
 * OnCollectionAdapter and then CollectionItemsAdapter each parse the same object from its start.
 * Writing emits __typename and then lets each present fragment adapter add its own keys to that
 * object, so the caller must already have opened the object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object CollectionEmbedItem1Adapter : Adapter<CollectionEmbed.Item1> {

  /**
   * Only __typename is taken directly; any selectName result other than 0 ends the loop, and the
   * remaining keys are left to the fragment adapters.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionEmbed.Item1 {
    var typeName: String? = null
    var collection: Collection2? = null
    var collectionItems: CollectionItems? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A response without __typename fails here with IllegalStateException, because the type checks
    // below need it.
    typeName = typeName ?: throw IllegalStateException("__typename was not found")

    // For a typename outside the possible types, collection stays null.
    if (possibleTypes("CoremediaCollection").evaluate(customScalarAdapters.adapterContext.variables(), typeName, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      collection = OnCollectionAdapter.fromJson(reader, customScalarAdapters)
    }


    if (possibleTypes("CoremediaCollection").evaluate(customScalarAdapters.adapterContext.variables(), typeName, customScalarAdapters.adapterContext, null)) {
      // A second rewind is needed because OnCollectionAdapter has consumed the object again.
      reader.rewind()
      // Both reads sit under the same type condition, so collection and collectionItems are either
      // read together or both left null.
      collectionItems = CollectionItemsAdapter.fromJson(reader, customScalarAdapters)
    }

    return CollectionEmbed.Item1(
        __typename = typeName,
        collection = collection,
        collectionItems = collectionItems
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionEmbed.Item1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null fragment writes nothing, so its keys are absent from the output rather than written
    // as null.
    if (value.collection != null) {
      OnCollectionAdapter.toJson(writer, customScalarAdapters, value.collection)
    }
    if (value.collectionItems != null) {
      CollectionItemsAdapter.toJson(writer, customScalarAdapters, value.collectionItems)
    }
  }
}
