/*
 * Serialises GetItemIdsForCollectionQuery's variables as an object with a string "id" and an
 * integer "limit". Like the other input adapters, it refuses to read and throws
 * IllegalStateException.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetItemIdsForCollectionQuery

object PaginationInputAdapter : Adapter<GetItemIdsForCollectionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetItemIdsForCollectionQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetItemIdsForCollectionQuery,
  ) {
    value.apply {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, id)
      writer.name("limit")
      // IntAdapter takes a non-null Int, so limit is always written as a JSON number, never null.
      IntAdapter.toJson(writer, customScalarAdapters, limit)
    }
  }

}
