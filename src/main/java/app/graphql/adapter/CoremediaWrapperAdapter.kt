/*
 * Converts GetItemQuery's data object to and from JSON. Its single Coremedia field is required and
 * is read through a buffered wrapper around CoremediaTypedFragmentAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import queries.GetItemQuery

object CoremediaWrapperAdapter : Adapter<GetItemQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetItemQuery.Data {
    var coremedia: GetItemQuery.Coremedia? = null
    while (reader.selectName(POSSIBLE_TYPES) == 0) {
      // There is no nullable() wrapper here, so the Coremedia field is handled as a non-null
      // object.
      coremedia = CoremediaTypedFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
    }
    // If the Coremedia key never appears, coremedia stays null and the !! throws
    // NullPointerException.
    return GetItemQuery.Data(
        coremedia = coremedia!!,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetItemQuery.Data,
  ): Unit {
    value.apply {
      // This key must equal POSSIBLE_TYPES[0] so that output reads back through fromJson.
      writer.name("Coremedia")
      CoremediaTypedFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, coremedia)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("Coremedia")
}
