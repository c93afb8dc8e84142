/*
 * Writes GetItemQuery's variables as one "id" string field; it cannot read, because fromJson
 * always throws IllegalStateException.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetItemQuery

object ItemIdInputAdapter : Adapter<GetItemQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetItemQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetItemQuery,
  ) {
    value.apply {
      writer.name("id")
      // StringAdapter takes a non-null String, so id is always present in the written object.
      StringAdapter.toJson(writer, customScalarAdapters, id)
    }
  }

}
