/*
 * Builds a CoremediaVideo by reading one JSON object twice: a first pass for __typename, then a
 * full pass by TopicVideoAdapter after rewinding. That second pass runs for every typename, not
 * only a matching one. Rewinding relies on TopicVideoDataAdapter wrapping this adapter in
 * obj(true).
 */
package app.graphql.adapter

import app.content3.TopicVideoAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.TopicVideoQuery.CoremediaVideo

/**
 * Reads __typename itself and hands the rest of the same object to TopicVideoAdapter.
 */
internal object TopicVideoCoremediaVideoAdapter : Adapter<CoremediaVideo> {
  val FIELD_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CoremediaVideo {
    var typename: String? = null

    while (reader.selectName(FIELD_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // Read the same object again from its start for the fragment adapter.
    reader.rewind()
    val topicVideo = TopicVideoAdapter.fromJson(reader, customScalarAdapters)
    // TopicVideoAdapter has already run by this point, so a missing __typename surfaces through
    // the !! only after the fragment was parsed.
    return CoremediaVideo(
      typename = typename!!,
      topicVideo = topicVideo,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CoremediaVideo,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment's fields go into the same object right after __typename, with no nested name.
    TopicVideoAdapter.toJson(writer, customScalarAdapters, value.topicVideo)
  }
}
