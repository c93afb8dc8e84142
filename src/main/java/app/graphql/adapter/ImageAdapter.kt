package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.PapiServicePlaybackQuery.PrimaryWebpage

/**
 * Maps a PrimaryWebpage object; id and __typename are required, url is optional.
 */
internal object ImageAdapter : b_2<PrimaryWebpage> {
  val FIELD_NAMES = listOf("url", "id", "__typename")

  override fun b(
    reader: f_2,
    customScalarAdapters: z_2,
  ): PrimaryWebpage {
    var url: String? = null
    var id: String? = null
    var typename: String? = null

    // Branch numbers follow the order of FIELD_NAMES, so reordering the list means reordering
    // these branches. Any other value ends the loop.
    while (true) {
      when (reader.K1(FIELD_NAMES)) {
        0 -> url = d_2.i.b(reader, customScalarAdapters)
        1 -> id = d_2.a.b(reader, customScalarAdapters)
        2 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id or __typename throws NullPointerException here. A missing url stays null.
    return PrimaryWebpage(url = url, id = id!!, typename = typename!!)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: PrimaryWebpage,
  ) {
    writer.name("url")
    d_2.i.a(writer, customScalarAdapters, value.url)
    writer.name("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.name("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)
  }
}
