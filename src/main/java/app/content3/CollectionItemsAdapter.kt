/*
 * Reads and writes the "items" array of a CollectionItems object, decoding each entry through
 * CollectionItemsItemAdapter. fromJson and toJson build the same adapter chain, so an object
 * written here reads back with the same shape.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CollectionItemsAdapter : Adapter<CollectionItems> {
  val RESPONSE_NAMES: List<String> = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionItems {
    var items: List<CollectionItems.Item?>? = null

    // Any selectName result other than 0 breaks out of the loop. A repeated "items" key overwrites
    // the list read before it.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each item so CollectionItemsItemAdapter can rewind; nullable() allows null entries
        // in the array.
        0 -> items = CollectionItemsItemAdapter.obj(true).nullable().list()
              .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The list is required: if "items" was never seen, !! throws.
    return CollectionItems(
      items = items!!,
    )
  }

  /**
   * This uses the same obj(true).nullable().list() chain as fromJson, so null entries in
   * value.items are written as JSON nulls.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionItems) {
    writer.name("items")
    CollectionItemsItemAdapter.obj(true).nullable().list()
      .toJson(writer, customScalarAdapters, value.items)
  }
}
