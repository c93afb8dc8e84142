/*
 * Serializes the CollectionData variables as JSON object keys collectionId, offset and limit. It
 * is write-only.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.CollectionData

object CollectionPageInputAdapter : Adapter<CollectionData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CollectionData {
    // Reading variables back is not supported, so any fromJson call throws an
    // IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CollectionData
  ) {
    // All three keys are always written in this order. offset and limit use IntAdapter, so there
    // is no absent or null case for them.
    writer.name("collectionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.collectionId)

    writer.name("offset")
    IntAdapter.toJson(writer, customScalarAdapters, value.offset)

    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
  }
}
