package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

/**
 * Reads a single optional url field. A missing url leaves the CropUrl with a null url instead of
 * failing.
 */
object CanonicalLinkAdapter : b_2<ContributorData.CropUrl> {
  val FIELD_NAMES: List<String> = listOf("url")

  override fun b(reader: f_2, customScalarAdapters: z_2):
      ContributorData.CropUrl {
    var url_value: String? = null
    while(true) {
      when (reader.K1(FIELD_NAMES)) {
        0 -> url_value = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return ContributorData.CropUrl(
      url = url_value
    )
  }

  override fun a(writer: g_2, customScalarAdapters: z_2, value: ContributorData.CropUrl) {
    writer.name("url")
    d_2.i.a(writer, customScalarAdapters, value.url)
  }
}
