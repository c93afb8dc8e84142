package app.graphql.adapter

import app.content3.ContentAdapter
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.TopicVideoQuery.CoremediaVideo

/**
 * Reads __typename itself and hands the rest of the same object to ContentAdapter.
 */
internal object VideoAdapter : b_2<CoremediaVideo> {
  val FIELD_NAMES = listOf("__typename")

  override fun b(
    reader: f_2,
    customScalarAdapters: z_2,
  ): CoremediaVideo {
    var typename: String? = null

    // __typename is the only listed field, so the loop ends on any value other than 0.
    while (reader.K1(FIELD_NAMES) == 0) {
      typename = d_2.a.b(reader, customScalarAdapters)
    }

    // Read the same object again from its start for the fragment adapter.
    reader.j()
    val topicVideo = ContentAdapter.b(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException.
    return CoremediaVideo(
      typename = typename!!,
      topicVideo = topicVideo,
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: CoremediaVideo,
  ) {
    writer.name("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)
    // The fragment's fields go into the same object, after __typename.
    ContentAdapter.a(writer, customScalarAdapters, value.topicVideo)
  }
}
