/*
 * Converts one item of PelriRexCollectionQuery, a pair of strings, between JSON and its Item
 * model. fromJson gathers the strings by key in any order and builds the Item once the object's
 * listed keys run out. toJson writes them back in a fixed order.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.PelriRexCollectionQuery

/**
 * Same shape as CollectionItemRefAdapter, but builds PelriRexCollectionQuery.Item. "id" and
 * "contentType" must both be present and non-null, otherwise parsing throws.
 */
object PelriRexCollectionItemAdapter : Adapter<PelriRexCollectionQuery.Item> {
  /**
   * Index 0 maps to id and index 1 to contentType in the when below, so the order of this list
   * matters.
   */
  val RESPONSE_NAMES: List<String> = listOf("id", "contentType")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PelriRexCollectionQuery.Item {
    var id: String? = null
    var contentType: String? = null
    // A key that appears twice keeps its last value, and the loop ends on any result other than 0
    // or 1.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PelriRexCollectionQuery.Item(
        id = id!!,
        contentType = contentType!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PelriRexCollectionQuery.Item
  ) {
    // Output order is always id, then contentType, whatever order the input had.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
  }
}
