package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.PapiServicePlaybackQuery.Size

/**
 * Both fields are optional. A missing field stays null and no error is raised.
 */
internal object AspectRatioAdapter : b_2<Size> {
  val FIELD_NAMES = listOf("aspectRatio", "url")

  override fun b(
    reader: f_2,
    customScalarAdapters: z_2,
  ): Size {
    var aspectRatio: String? = null
    var url: String? = null

    while (true) {
      when (reader.K1(FIELD_NAMES)) {
        0 -> aspectRatio = d_2.i.b(reader, customScalarAdapters)
        1 -> url = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }

    return Size(aspectRatio = aspectRatio, url = url)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: Size,
  ) {
    // Both names are always written, even when their values are null.
    writer.name("aspectRatio")
    d_2.i.a(writer, customScalarAdapters, value.aspectRatio)
    writer.name("url")
    d_2.i.a(writer, customScalarAdapters, value.url)
  }
}
