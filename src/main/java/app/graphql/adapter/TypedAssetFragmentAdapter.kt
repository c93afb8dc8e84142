/*
 * Reads and writes GetVideoDataByIdQuery.CoremediaVideoById by taking __typename from a JSON
 * object and handing the whole object to OnVideoAdapter for the video fields. Reading depends on a
 * rewindable reader, which CoremediaVideoWrapperAdapter provides through obj(true).
 */
package app.graphql.adapter

import app.content3.OnVideoAdapter
import app.content3.OnVideo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetVideoDataByIdQuery

object TypedAssetFragmentAdapter : Adapter<GetVideoDataByIdQuery.CoremediaVideoById> {
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
  ): GetVideoDataByIdQuery.CoremediaVideoById {

    var typename: String? = null
    // The first pass collects only __typename. If it is missing, the typename!! below throws
    // NullPointerException, and a repeated key keeps the last value.
    while (reader.selectName(POSSIBLE_TYPES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }

    // Restart the object so the fragment adapter reads it from the beginning
    reader.rewind()
    // This call comes after the rewind, so OnVideoAdapter parses the object from its first field
    // rather than from the field after __typename.
    val onVideo: OnVideo = OnVideoAdapter.fromJson(reader, customScalarAdapters)

    return GetVideoDataByIdQuery.CoremediaVideoById(
        typename = typename!!,
        onVideo = onVideo,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetVideoDataByIdQuery.CoremediaVideoById,
  ): Unit {
    value.apply {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, typename)

      // OnVideoAdapter writes its fields into the same object, after __typename.
      OnVideoAdapter.toJson(writer, customScalarAdapters, onVideo)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("__typename")
}
