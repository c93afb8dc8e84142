package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetSavedArticleQuery

object ContentIdInputAdapter : b_2<GetSavedArticleQuery> {
  override fun b(reader: f_2, customScalarAdapters: z_2): GetSavedArticleQuery {
    // Always throws, because this query object is only written as input.
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: GetSavedArticleQuery,
  ) {
    value.apply {
      // The query's queryId property is sent under the key "id".
      writer.name("id")
      d_2.a.a(writer, customScalarAdapters, queryId)
    }
  }

}
