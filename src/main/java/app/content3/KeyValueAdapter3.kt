package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object KeyValueAdapter : b_2<ThumbnailCrop.Thumb> {
  public val RESPONSE_NAMES: List<String> = listOf("key", "value")

  override public fun b(reader: f_2, customScalarAdapters: z_2): ThumbnailCrop.Thumb {
    var key: String? = null
    var value: List<UrlLink?>? = null

    while(true) {
      // Branches follow RESPONSE_NAMES order: 0 is key, 1 is value, and any other result ends the
      // loop.
      when (reader.K1(RESPONSE_NAMES)) {
        0 -> key = d_2.i.b(reader, customScalarAdapters)
        1 -> value = d_2.a(d_2.b(d_2.c(UrlLinkAdapter, false))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // value!! throws NullPointerException when the object had no value field, while a missing key
    // simply stays null.
    return ThumbnailCrop.Thumb(key, value!!)
  }

  override public fun a(writer: g_2, customScalarAdapters: z_2, `value`: ThumbnailCrop.Thumb) {
    writer.name("key")
    d_2.i.a(writer, customScalarAdapters, value.key)
    writer.name("value")
    d_2.a(d_2.b(d_2.c(UrlLinkAdapter, false))).a(writer, customScalarAdapters, value.value)
  }
}
