package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetItemQuery

object CoremediaWrapperAdapter : b_2<GetItemQuery.Data> {
  override fun b(reader: f_2, customScalarAdapters: z_2): GetItemQuery.Data {
    // Unlike the other wrappers, a missing "Coremedia" key is fatal, because coremedia!! below
    // throws NullPointerException.
    var coremedia: GetItemQuery.Coremedia? = null
    while (reader.K1(POSSIBLE_TYPES) == 0) {
      coremedia = d_2.c(CoremediaTypedFragmentAdapter, true).b(reader, customScalarAdapters)
    }
    return GetItemQuery.Data(
        coremedia = coremedia!!,
    )
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: GetItemQuery.Data,
  ): Unit {
    value.apply {
      // This key must equal POSSIBLE_TYPES[0] so that output reads back through b.
      writer.name("Coremedia")
      d_2.c(CoremediaTypedFragmentAdapter, true).a(writer, customScalarAdapters, coremedia)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("Coremedia")
}
