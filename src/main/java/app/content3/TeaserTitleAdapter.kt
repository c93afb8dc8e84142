package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object TeaserTitleAdapter : b_2<Topic> {
  public val RESPONSE_NAMES: List<String> = listOf("teaserTitle")

  override public fun b(reader: f_2, customScalarAdapters: z_2): Topic {
    var teaserTitle: String? = null

    while(true) {
      // Index 0 is teaserTitle in RESPONSE_NAMES; any other result ends reading, so an absent
      // teaserTitle stays null.
      when (reader.K1(RESPONSE_NAMES)) {
        0 -> teaserTitle = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return Topic(teaserTitle)
  }

  override public fun a(writer: g_2, customScalarAdapters: z_2, `value`: Topic) {
    writer.name("teaserTitle")
    d_2.i.a(writer, customScalarAdapters, value.teaserTitle)
  }
}
