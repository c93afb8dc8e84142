package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetItemIdsForCollectionQuery

object PaginationInputAdapter : b_2<GetItemIdsForCollectionQuery> {
  override fun b(reader: f_2, customScalarAdapters: z_2): GetItemIdsForCollectionQuery {
    // Always throws, because this query object is only ever written as input.
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: GetItemIdsForCollectionQuery,
  ) {
    value.apply {
      // Fields are written in a fixed order: id first, then limit.
      writer.name("id")
      d_2.a.a(writer, customScalarAdapters, id)
      writer.name("limit")
      d_2.b.a(writer, customScalarAdapters, limit)
    }
  }

}
