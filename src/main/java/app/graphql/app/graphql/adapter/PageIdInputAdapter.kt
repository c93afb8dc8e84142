package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetSavedRecipeQuery

object PageIdInputAdapter : b_2<GetSavedRecipeQuery> {
  /**
   * Always throws, because this query object is only written as input.
   */
  override fun b(reader: f_2, customScalarAdapters: z_2): GetSavedRecipeQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: GetSavedRecipeQuery,
  ) {
    value.apply {
      writer.name("id")
      // The query's queryId property is sent under the key "id".
      d_2.a.a(writer, customScalarAdapters, queryId)
    }
  }

}
