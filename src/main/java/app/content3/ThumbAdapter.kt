package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object ThumbAdapter : b_2<ThumbnailCrop> {
  public val RESPONSE_NAMES: List<String> = listOf("thumb")

  override public fun b(reader: f_2, customScalarAdapters: z_2): ThumbnailCrop {
    var thumb: List<ThumbnailCrop.Thumb?>? = null

    while(reader.K1(RESPONSE_NAMES) == 0) {
      thumb = d_2.a(d_2.b(d_2.c(KeyValueAdapter, false))).b(reader, customScalarAdapters)
    }
    // thumb!! throws NullPointerException when the field is absent; entries inside the list may
    // still be null.
    return ThumbnailCrop(thumb!!)
  }

  override public fun a(writer: g_2, customScalarAdapters: z_2, `value`: ThumbnailCrop) {
    writer.name("thumb")
    d_2.a(d_2.b(d_2.c(KeyValueAdapter, false))).a(writer, customScalarAdapters, value.thumb)
  }
}
