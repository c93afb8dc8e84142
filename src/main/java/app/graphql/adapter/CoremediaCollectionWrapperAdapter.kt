package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.PelriRexCollectionQuery

/**
 * Top-level data of PelriRexCollectionQuery. A missing or null "CoremediaCollection" gives a
 * null collection, not an error.
 */
object CoremediaCollectionWrapperAdapter :
    Adapter<PelriRexCollectionQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf("CoremediaCollection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PelriRexCollectionQuery.Data {
    var collection: PelriRexCollectionQuery.Collection2? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Plain obj() streams without buffering. That is enough because PelriRexCollection2Adapter
        // reads its object once and never rewinds.
        0 -> collection = PelriRexCollection2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return PelriRexCollectionQuery.Data(
        collection = collection
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PelriRexCollectionQuery.Data
  ) {
    writer.name("CoremediaCollection")
    PelriRexCollection2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.collection)
  }
}
