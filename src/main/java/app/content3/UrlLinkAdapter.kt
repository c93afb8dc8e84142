package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

/**
 * Reads a single optional url. A missing field gives a Value with a null url, not an error.
 */
object UrlLinkAdapter : b_2<ThumbnailCrop.Value> {
  val FIELD_NAMES: List<String> = listOf("url")

  override fun b(reader: f_2, customScalarAdapters: z_2):
      ThumbnailCrop.Value {
    var url_value: String? = null
    while(true) {
      when (reader.K1(FIELD_NAMES)) {
        0 -> url_value = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return ThumbnailCrop.Value(
      url = url_value
    )
  }

  override fun a(writer: g_2, customScalarAdapters: z_2, value: ThumbnailCrop.Value) {
    writer.name("url")
    d_2.i.a(writer, customScalarAdapters, value.url)
  }
}
