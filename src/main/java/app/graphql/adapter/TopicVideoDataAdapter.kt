package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.TopicVideoQuery.CoremediaVideo
import queries.TopicVideoQuery.Data

internal object TopicVideoDataAdapter : Adapter<Data> {
  val FIELD_NAMES = listOf("CoremediaVideo")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Data {
    var video: CoremediaVideo? = null

    while (reader.selectName(FIELD_NAMES) == 0) {
      // The same adapter chain must be used in toJson() so that reading and writing stay symmetric.
      video = TopicVideoCoremediaVideoAdapter.obj(true).nullable()
        .fromJson(reader, customScalarAdapters)
    }

    // video stays null when the field is absent. Unlike FullArticleTeaserDataAdapter, no error is raised.
    return Data(video = video)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("CoremediaVideo")
    TopicVideoCoremediaVideoAdapter.obj(true).nullable()
      .toJson(writer, customScalarAdapters, value.video)
  }
}
