package app.graphql.adapter

import app.content3.VideoAdapter
import app.content3.Video
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetVideoQuery

object CoremediaVideoFragmentAdapter : Adapter<GetVideoQuery.CoremediaVideo> {
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
  ): GetVideoQuery.CoremediaVideo {

    // Assigned only by the loop. If "__typename" never matches, typename!! below throws
    // NullPointerException.
    var typename: String? = null
    while (reader.selectName(POSSIBLE_TYPES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // Restart the object so the fragment adapter reads it from the beginning
    reader.rewind()
    // Must follow the restart, or TopicVideoCoremediaVideoAdapter would see only the fields after __typename.
    val video: Video = VideoAdapter.fromJson(reader, customScalarAdapters)

    return GetVideoQuery.CoremediaVideo(
        typename = typename!!,
        video = video,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetVideoQuery.CoremediaVideo,
  ): Unit {
    value.apply {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, typename)

      // TopicVideoCoremediaVideoAdapter writes its fields into the same object, after __typename.
      VideoAdapter.toJson(writer, customScalarAdapters, video)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("__typename")
}
