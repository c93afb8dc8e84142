package app.graphql.adapter

import fragment.TypedVideo
import fragment.TypedVideoAdapter
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetVideoDataByIdQuery

object TypedAssetFragmentAdapter : b_2<GetVideoDataByIdQuery.CoremediaVideoById> {
  override fun b(
      reader: f_2,
      customScalarAdapters: z_2,
  ): GetVideoDataByIdQuery.CoremediaVideoById {

    // Set only inside the loop. If nothing matches, typename!! below throws NullPointerException.
    var typename: String? = null
    while (reader.K1(POSSIBLE_TYPES) == 0) {
      typename = d_2.a.b(reader, customScalarAdapters)
    }

    // Restart the object so the fragment adapter reads it from the beginning
    reader.j()
    // Must run after the restart, or the fragment would miss fields that came before __typename.
    val onVideo: TypedVideo = TypedVideoAdapter.b(reader, customScalarAdapters)

    return GetVideoDataByIdQuery.CoremediaVideoById(
        typename = typename!!,
        onVideo = onVideo,
    )
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: GetVideoDataByIdQuery.CoremediaVideoById,
  ): Unit {
    value.apply {
      writer.name("__typename")
      d_2.a.a(writer, customScalarAdapters, typename)

      // TypedVideoAdapter writes its fields into the same object, after __typename.
      TypedVideoAdapter.a(writer, customScalarAdapters, onVideo)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("__typename")
}
