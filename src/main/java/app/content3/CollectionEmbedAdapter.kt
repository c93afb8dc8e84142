/*
 * Reads and writes the single "items" field of a CollectionEmbed. Each element is delegated to
 * CollectionEmbedItemAdapter, wrapped so the list itself is required but any entry in it may be
 * null.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CollectionEmbedAdapter : Adapter<CollectionEmbed> {
  val RESPONSE_NAMES: kotlin.collections.List<kotlin.String> = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionEmbed {
    var items: kotlin.collections.List<CollectionEmbed.Item?>? = null

    // Keeps reading only while the next key is "items" (index 0). A repeated "items" key replaces
    // the earlier list.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      items = CollectionEmbedItemAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
    }

    // A missing "items" key leaves the local null, and !! then throws.
    return CollectionEmbed(
      items = items!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CollectionEmbed) {
    writer.name("items")
    CollectionEmbedItemAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
  }
}
