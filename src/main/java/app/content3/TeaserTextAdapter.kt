package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

/**
 * Reads one optional plainText field. An absent field yields a TeaserText with null text rather
 * than an error.
 */
object TeaserTextAdapter : b_2<OnTeasable.TeaserText> {
  val FIELD_NAMES: List<String> = listOf("plainText")

  override fun b(reader: f_2, customScalarAdapters: z_2):
      OnTeasable.TeaserText {
    var plainText_value: String? = null
    while(true) {
      when (reader.K1(FIELD_NAMES)) {
        0 -> plainText_value = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return OnTeasable.TeaserText(
      plainText = plainText_value
    )
  }

  override fun a(writer: g_2, customScalarAdapters: z_2, value: OnTeasable.TeaserText) {
    writer.name("plainText")
    d_2.i.a(writer, customScalarAdapters, value.plainText)
  }
}
