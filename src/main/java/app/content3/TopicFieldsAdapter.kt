package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object TopicFieldsAdapter : b_2<OnTeasable> {
  public val RESPONSE_NAMES: List<String> = listOf("canonicalURI", "canonicalURL",
      "shortTeaserTitle", "teaserTitle", "teaserText")

  override public fun b(reader: f_2, customScalarAdapters: z_2):
      OnTeasable {
    var canonicalURI: String? = null
    var canonicalURL: String? = null
    var shortTeaserTitle: String? = null
    var teaserTitle: String? = null
    var teaserText: OnTeasable.TeaserText? = null

    while(true) {
      // Indices follow RESPONSE_NAMES: 0 canonicalURI, 1 canonicalURL, 2 shortTeaserTitle, 3
      // teaserTitle, 4 teaserText; reordering that list needs matching branch changes.
      when (reader.K1(RESPONSE_NAMES)) {
        0 -> canonicalURI = d_2.i.b(reader, customScalarAdapters)
        1 -> canonicalURL = d_2.i.b(reader, customScalarAdapters)
        2 -> shortTeaserTitle = d_2.i.b(reader,
            customScalarAdapters)
        3 -> teaserTitle = d_2.i.b(reader, customScalarAdapters)
        // teaserText goes through TeaserTextAdapter; no field here is asserted non-null, so a
        // missing one only stays null.
        4 -> teaserText = d_2.b(d_2.c(TeaserTextAdapter,
            false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return OnTeasable(canonicalURI, canonicalURL, shortTeaserTitle, teaserTitle, teaserText)
  }

  override public fun a(writer: g_2, customScalarAdapters: z_2,
      `value`: OnTeasable) {
    // The write side uses the same adapters and order as the read side.
    writer.name("canonicalURI")
    d_2.i.a(writer, customScalarAdapters, value.canonicalURI)
    writer.name("canonicalURL")
    d_2.i.a(writer, customScalarAdapters, value.canonicalURL)
    writer.name("shortTeaserTitle")
    d_2.i.a(writer, customScalarAdapters, value.shortTeaserTitle)
    writer.name("teaserTitle")
    d_2.i.a(writer, customScalarAdapters, value.teaserTitle)
    writer.name("teaserText")
    d_2.b(d_2.c(TeaserTextAdapter, false)).a(writer, customScalarAdapters,
        value.teaserText)
  }
}
