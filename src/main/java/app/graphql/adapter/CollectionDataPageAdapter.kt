/*
 * Maps the paging block of CollectionData (offset, size, total) between JSON and
 * CollectionData.CollectionPage. All three are nullable ints, so fromJson never fails over a
 * missing key. toJson always writes all three keys, with null for absent values.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.CollectionData

object CollectionDataPageAdapter : Adapter<CollectionData.CollectionPage> {
  /**
   * A name's position in this list is the index selectName returns, so 0, 1 and 2 must line up
   * with the when branches below.
   */
  val RESPONSE_NAMES: List<String> = listOf("offset", "size", "total")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollectionData.CollectionPage {
    var offset: Int? = null
    var size: Int? = null
    var total: Int? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> offset = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // For example, {"total": 40, "offset": 20} gives offset 20, size null and total 40.
    return CollectionData.CollectionPage(
        offset = offset,
        size = size,
        total = total
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CollectionData.CollectionPage
  ) {
    // Output order is fixed as offset, size, total, whatever order the input had.
    writer.name("offset")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.offset)

    writer.name("size")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)

    writer.name("total")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
