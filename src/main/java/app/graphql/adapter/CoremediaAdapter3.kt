package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetFullArticleTeaserQuery.Coremedia
import queries.GetFullArticleTeaserQuery.Data

internal object CoremediaAdapter3 : b_2<Data> {
  val FIELD_NAMES = listOf("Coremedia")

  override fun b(
    reader: f_2,
    customScalarAdapters: z_2,
  ): Data {
    var coremedia: Coremedia? = null

    while (reader.K1(FIELD_NAMES) == 0) {
      // Unlike CoremediaVideoAdapter, this chain is not wrapped in d_2.b. Keep it identical in
      // a().
      coremedia = d_2.c(TeaserAdapter, true)
        .b(reader, customScalarAdapters)
    }

    // Coremedia is required; if it is absent, this throws NullPointerException.
    return Data(coremedia = coremedia!!)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: Data,
  ) {
    writer.name("Coremedia")
    d_2.c(TeaserAdapter, true)
      .a(writer, customScalarAdapters, value.coremedia)
  }
}
