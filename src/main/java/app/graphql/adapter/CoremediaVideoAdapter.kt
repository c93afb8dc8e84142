package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.TopicVideoQuery.CoremediaVideo
import queries.TopicVideoQuery.Data

internal object CoremediaVideoAdapter : b_2<Data> {
  val FIELD_NAMES = listOf("CoremediaVideo")

  override fun b(
    reader: f_2,
    customScalarAdapters: z_2,
  ): Data {
    var video: CoremediaVideo? = null

    while (reader.K1(FIELD_NAMES) == 0) {
      // The same adapter chain must be used in a() so that reading and writing stay symmetric.
      video = d_2.b(d_2.c(VideoAdapter, true))
        .b(reader, customScalarAdapters)
    }

    // video stays null when the field is absent. Unlike CoremediaAdapter3, no error is raised.
    return Data(video = video)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: Data,
  ) {
    writer.name("CoremediaVideo")
    d_2.b(d_2.c(VideoAdapter, true))
      .a(writer, customScalarAdapters, value.video)
  }
}
