package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetItemQuery

object ItemIdInputAdapter : b_2<GetItemQuery> {
  /**
   * Always throws, because this query object is only written as input.
   */
  override fun b(reader: f_2, customScalarAdapters: z_2): GetItemQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: GetItemQuery,
  ) {
    value.apply {
      writer.name("id")
      // The query's id is sent under the key "id".
      d_2.a.a(writer, customScalarAdapters, id)
    }
  }

}
