/*
 * Converts one item reference of GetCollectionQuery, an "id" string and a "contentType" string,
 * between JSON and CollectionItem. Both are required: fromJson throws if either is missing, and
 * toJson always writes both.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetCollectionQuery

object CollectionItemRefAdapter : Adapter<GetCollectionQuery.CollectionItem> {
  val RESPONSE_NAMES: List<String> = listOf("id", "contentType")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCollectionQuery.CollectionItem {
    var id: String? = null
    var contentType: String? = null
    // Keys may arrive in any order, and a repeated key keeps its last value.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> contentType = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // For example, {"contentType": "x"} alone throws a NullPointerException on id!!.
    return GetCollectionQuery.CollectionItem(
        id = id!!,
        contentType = contentType!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetCollectionQuery.CollectionItem
  ) {
    // Output order is always id, then contentType.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("contentType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
  }
}
