package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetTeaserQuery

/**
 * Root data of GetTeaserQuery: one CoremediaTeaser field handled by TeaserRefAdapter.
 */
object TeaserItemAdapter : b_2<GetTeaserQuery.Data> {

    val RESPONSE_NAMES = listOf("CoremediaTeaser")

    override fun b(reader: f_2, customScalarAdapters: z_2): GetTeaserQuery.Data {
        var coremediaTeaser: GetTeaserQuery.CoremediaTeaser? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> coremediaTeaser = d_2.b(d_2.c(TeaserRefAdapter, true)).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // If CoremediaTeaser is absent, coremediaTeaser stays null and no error is raised.
        return GetTeaserQuery.Data(
                coremediaTeaser
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: GetTeaserQuery.Data) {
        writer.name("CoremediaTeaser")
        // Wraps TeaserRefAdapter exactly as b does, so both directions agree.
        d_2.b(d_2.c(TeaserRefAdapter, true)).a(writer, customScalarAdapters, value.coremediaTeaser)
    }
}
