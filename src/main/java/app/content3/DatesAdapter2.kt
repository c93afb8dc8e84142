package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object DatesAdapter : b_2<AudioDates> {
  public val RESPONSE_NAMES: List<String> = listOf("firstUpdated",
      "lastUpdated", "publicationDate")

  override public fun b(reader: f_2, customScalarAdapters: z_2):
      AudioDates {
    var firstUpdated: String? = null
    var lastUpdated: String? = null
    var publicationDate: String? = null

    while(true) {
      // Indices follow RESPONSE_NAMES: 0 firstUpdated, 1 lastUpdated, 2 publicationDate; any other
      // result ends the loop, leaving unread dates null.
      when (reader.K1(RESPONSE_NAMES)) {
        0 -> firstUpdated = d_2.i.b(reader, customScalarAdapters)
        1 -> lastUpdated = d_2.i.b(reader, customScalarAdapters)
        2 -> publicationDate = d_2.i.b(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return AudioDates(firstUpdated, lastUpdated, publicationDate)
  }

  override public fun a(writer: g_2, customScalarAdapters: z_2,
      `value`: AudioDates) {
    // Writes in RESPONSE_NAMES order, and every name is written even when its value is null.
    writer.name("firstUpdated")
    d_2.i.a(writer, customScalarAdapters, value.firstUpdated)
    writer.name("lastUpdated")
    d_2.i.a(writer, customScalarAdapters, value.lastUpdated)
    writer.name("publicationDate")
    d_2.i.a(writer, customScalarAdapters, value.publicationDate)
  }
}
