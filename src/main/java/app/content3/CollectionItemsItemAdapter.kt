/*
 * Converts a collection item between JSON and CollectionItems.Item. It reads __typename, rewinds,
 * and then lets ItemAdapter parse the whole object again. Writing emits __typename and
 * ItemAdapter's fields into the same JSON object. The object's braces come from the caller, not
 * from this adapter.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CollectionItemsItemAdapter : Adapter<CollectionItems.Item> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionItems.Item {
    var typename: String? = null

    // The loop ends when selectName returns anything other than 0, which means __typename has been
    // read or the keys have run out.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Needs a rewindable reader; CollectionItemsAdapter supplies one through obj(true) buffering.
    reader.rewind()
    val item = ItemAdapter.fromJson(reader, customScalarAdapters)

    // typename!! throws NullPointerException only after ItemAdapter has read the object.
    return CollectionItems.Item(
      __typename = typename!!,
      item = item,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionItems.Item) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // ItemAdapter writes into the object this adapter is already inside, after __typename, not
    // into a nested object.
    ItemAdapter.toJson(writer, customScalarAdapters, value.item)
  }
}
