package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetTeaserQuery

/**
 * Writes GetTeaserQuery's variables. This adapter is write-only.
 */
object ContentIdOutputAdapter : b_2<GetTeaserQuery> {

    override fun b(reader: f_2, customScalarAdapters: z_2): GetTeaserQuery {
        // Always throws, because variables are never read back.
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: GetTeaserQuery) {
        // The wire name is "id", while the value comes from queryId.
        writer.name("id")
        d_2.a.a(writer, customScalarAdapters, value.queryId)
    }
}
