package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetAudioQuery

/**
 * Writes GetAudioQuery's id variable. This adapter is write-only.
 */
object IdOutputAdapter : b_2<GetAudioQuery> {

    override fun b(reader: f_2, customScalarAdapters: z_2): GetAudioQuery {
        // Always throws, because variables are never read back.
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: GetAudioQuery) {
        writer.name("id")
        d_2.a.a(writer, customScalarAdapters, value.id)
    }
}
