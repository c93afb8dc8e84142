/*
 * Reads and writes the top-level data of TeaserTargetQuery: a single nullable CoremediaTeaser
 * field parsed by LinkRefAdapter. The teaser object is buffered with obj(true) before
 * LinkRefAdapter sees it.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.TeaserTargetQuery

object TeaserDataAdapter : Adapter<TeaserTargetQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf("CoremediaTeaser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeaserTargetQuery.Data {
    var coremediaTeaser: TeaserTargetQuery.CoremediaTeaser? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both a JSON null and a missing key yield a null teaser, so this field never throws on
        // its own.
        0 -> coremediaTeaser = LinkRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return TeaserTargetQuery.Data(
        coremediaTeaser = coremediaTeaser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      TeaserTargetQuery.Data) {
    // Writing uses the same obj(true).nullable() chain as reading, so a null teaser becomes a JSON
    // null.
    writer.name("CoremediaTeaser")
    LinkRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.coremediaTeaser)
  }
}
