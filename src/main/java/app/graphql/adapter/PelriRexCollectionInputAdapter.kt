/*
 * Serializes the variables of PelriRexCollectionQuery by writing its id as a single JSON string
 * under the name "id".
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.PelriRexCollectionQuery

/**
 * Writes the single "id" variable of PelriRexCollectionQuery. fromJson throws
 * IllegalStateException because input types are never read back.
 */
object PelriRexCollectionInputAdapter : Adapter<PelriRexCollectionQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PelriRexCollectionQuery {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value:
        PelriRexCollectionQuery
  ) {
    writer.name("id")
    // StringAdapter takes a non-null String, so id is always written as a JSON string and never as
    // null.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
