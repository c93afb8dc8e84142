package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object UrlAdapter : b_2<ContributorData.CropUrlItem> {
  public val RESPONSE_NAMES: List<String> = listOf("url")

  override public fun b(reader: f_2, customScalarAdapters: z_2):
      ContributorData.CropUrlItem {
    var url: String? = null

    // Loops while the next match is url, index 0; any other result stops, leaving url null if
    // absent.
    while(reader.K1(RESPONSE_NAMES) == 0) {
      url = d_2.i.b(reader, customScalarAdapters)
    }
    return ContributorData.CropUrlItem(url)
  }

  override public fun a(writer: g_2, customScalarAdapters: z_2,
      `value`: ContributorData.CropUrlItem) {
    writer.name("url")
    d_2.i.a(writer, customScalarAdapters, value.url)
  }
}
