package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object PlainTextAdapter : b_2<SavedArticle.TeaserText> {
  public val RESPONSE_NAMES: List<String> = listOf("plainText")

  override public fun b(reader: f_2, customScalarAdapters: z_2):
      SavedArticle.TeaserText {
    var plainText: String? = null

    // Reads while the next match is plainText, index 0; if it never appears, TeaserText holds
    // null.
    while(reader.K1(RESPONSE_NAMES) == 0) {
      plainText = d_2.i.b(reader, customScalarAdapters)
    }
    return SavedArticle.TeaserText(plainText)
  }

  override public fun a(writer: g_2, customScalarAdapters: z_2,
      `value`: SavedArticle.TeaserText) {
    writer.name("plainText")
    d_2.i.a(writer, customScalarAdapters, value.plainText)
  }
}
