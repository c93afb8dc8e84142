package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.TopicVideoQuery

/**
 * Write-only adapter for the query's variables; reading always throws.
 */
internal object IdInputAdapter : b_2<TopicVideoQuery> {
  override fun b(
    reader: f_2,
    customScalarAdapters: z_2,
  ): TopicVideoQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: TopicVideoQuery,
  ) {
    // id is the only variable written.
    writer.name("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
  }
}
