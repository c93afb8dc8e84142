package app.graphql.adapter

import app.content3.Video
import fragment.VideoAdapter
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetVideoQuery

object CoremediaVideoFragmentAdapter : b_2<GetVideoQuery.CoremediaVideo> {
  override fun b(
      reader: f_2,
      customScalarAdapters: z_2,
  ): GetVideoQuery.CoremediaVideo {

    // Assigned only by the loop. If "__typename" never matches, typename!! below throws
    // NullPointerException.
    var typename: String? = null
    while (reader.K1(POSSIBLE_TYPES) == 0) {
      typename = d_2.a.b(reader, customScalarAdapters)
    }

    // Restart the object so the fragment adapter reads it from the beginning
    reader.j()
    // Must follow the restart, or VideoAdapter would see only the fields after __typename.
    val video: Video = VideoAdapter.b(reader, customScalarAdapters)

    return GetVideoQuery.CoremediaVideo(
        typename = typename!!,
        video = video,
    )
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: GetVideoQuery.CoremediaVideo,
  ): Unit {
    value.apply {
      writer.name("__typename")
      d_2.a.a(writer, customScalarAdapters, typename)

      // VideoAdapter writes its fields into the same object, after __typename.
      VideoAdapter.a(writer, customScalarAdapters, video)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("__typename")
}
