package app.graphql.adapter

import app.contributor.ContributorTypeAdapter
import jn.b_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.PapiServicePlaybackQuery

/**
 * Write-only adapter that serializes the query's variables.
 */
internal object ServiceInputAdapter : b_2<PapiServicePlaybackQuery> {
  override fun b(
    reader: f_2,
    customScalarAdapters: z_2,
  ): PapiServicePlaybackQuery {
    // Reading is never supported; any call throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: PapiServicePlaybackQuery,
  ) {
    writer.name("service")
    // Serializing the service value is left to ContributorTypeAdapter.
    ContributorTypeAdapter.a(writer, customScalarAdapters, value.service)
  }
}
