/*
 * Reads and writes the Data root of GetFullArticleTeaserQuery, whose single Coremedia field is
 * delegated to FullArticleTeaserCoremediaAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import queries.GetFullArticleTeaserQuery.Coremedia
import queries.GetFullArticleTeaserQuery.Data

internal object FullArticleTeaserDataAdapter : Adapter<Data> {
  val FIELD_NAMES = listOf("Coremedia")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Data {
    var coremedia: Coremedia? = null

    // obj(true) buffers the Coremedia object so that the nested adapter can rewind and read it a
    // second time for the teaser fragment.
    while (reader.selectName(FIELD_NAMES) == 0) {
      // Unlike TopicVideoDataAdapter, this chain is not wrapped in nullable(). Keep it identical in
      // toJson().
      coremedia = FullArticleTeaserCoremediaAdapter.obj(true)
        .fromJson(reader, customScalarAdapters)
    }

    // The !! throws when no Coremedia field was selected, so Data always holds a non-null value.
    return Data(coremedia = coremedia!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("Coremedia")
    FullArticleTeaserCoremediaAdapter.obj(true)
      .toJson(writer, customScalarAdapters, value.coremedia)
  }
}
