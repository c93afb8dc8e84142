package app.graphql.adapter

import app.content3.Item
import fragment.ItemAdapter
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetItemQuery

object CoremediaTypedFragmentAdapter : b_2<GetItemQuery.Coremedia> {
  override fun b(
      reader: f_2,
      customScalarAdapters: z_2,
  ): GetItemQuery.Coremedia {

    // Assigned only by the loop. If nothing matches, typename!! below throws NullPointerException.
    var typename: String? = null
    while (reader.K1(POSSIBLE_TYPES) == 0) {
      typename = d_2.a.b(reader, customScalarAdapters)
    }

    // Restart the object so the fragment adapter reads it from the beginning
    reader.j()
    // Must run after the restart so ItemAdapter sees the whole object.
    val item: Item = ItemAdapter.b(reader, customScalarAdapters)

    return GetItemQuery.Coremedia(
        typename = typename!!,
        item = item,
    )
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: GetItemQuery.Coremedia,
  ): Unit {
    value.apply {
      writer.name("__typename")
      d_2.a.a(writer, customScalarAdapters, typename)

      // ItemAdapter adds its fields to the same object, after __typename.
      ItemAdapter.a(writer, customScalarAdapters, item)
    }
  }

  @JvmField
  val POSSIBLE_TYPES: List<String> = listOf("__typename")
}
