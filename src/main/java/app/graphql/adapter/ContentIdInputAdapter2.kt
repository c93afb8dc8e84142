package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetVideoQuery

/**
 * Writes the query's id variable. This adapter is write-only.
 */
object ContentIdInputAdapter2 : b_2<GetVideoQuery> {

    override fun b(reader: f_2, customScalarAdapters: z_2): GetVideoQuery {
        // Always throws, because a variable set is never read back.
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: GetVideoQuery) {
        writer.name("id")
        d_2.a.a(writer, customScalarAdapters, value.id)
    }
}
