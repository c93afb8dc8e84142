/*
 * Converts the collection object of PelriRexCollectionQuery, which holds only an "items" array,
 * between JSON and Collection2. Each item is streamed to PelriRexCollectionItemAdapter without
 * buffering. The same adapter chain serves both directions.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.PelriRexCollectionQuery

object PelriRexCollection2Adapter : Adapter<PelriRexCollectionQuery.Collection2> {
  val RESPONSE_NAMES: List<String> = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PelriRexCollectionQuery.Collection2 {
    var items: List<PelriRexCollectionQuery.Item?>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Plain obj() streams each item, because PelriRexCollectionItemAdapter reads its object only once.
        0 -> items = PelriRexCollectionItemAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // items!! makes the array required, so a response without "items" throws here. Null entries
    // inside the array are kept as null.
    return PelriRexCollectionQuery.Collection2(
        items = items!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PelriRexCollectionQuery.Collection2
  ) {
    // toJson uses the same obj().nullable().list() chain as fromJson, so a null item is written as
    // a JSON null.
    writer.name("items")
    PelriRexCollectionItemAdapter.obj().nullable().list()
        .toJson(writer, customScalarAdapters, value.items)
  }
}
