package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetArticleQuery

object ArticleIdInputAdapter : b_2<GetArticleQuery> {
  override fun b(reader: f_2, customScalarAdapters: z_2): GetArticleQuery {
    // Always throws, because this query object is only written as input, sending its id under
    // "id".
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
      writer: g_2,
      customScalarAdapters: z_2,
      value: GetArticleQuery,
  ) {
    value.apply {
      writer.name("id")
      d_2.a.a(writer, customScalarAdapters, id)
    }
  }
}
