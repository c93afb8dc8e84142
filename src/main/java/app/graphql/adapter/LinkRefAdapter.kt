package app.graphql.adapter

import app.content3.ContentLinkAdapter2
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.TeaserTargetQuery

/**
 * Maps a teaser target as its __typename followed by the ContentLinkAdapter2 fragment, read from
 * the same object.
 */
object LinkRefAdapter : b_2<TeaserTargetQuery.CoremediaTeaser> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: f_2, customScalarAdapters: z_2): TeaserTargetQuery.CoremediaTeaser {
        var typename: String? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // rewind so the fragment adapter reads the same object
        reader.j()
        // Runs for every teaser, whatever the typename, because no type check comes before it.
        val onTeaser = ContentLinkAdapter2.b(reader, customScalarAdapters)
        // The typename!! throws a NullPointerException if __typename was never read.
        return TeaserTargetQuery.CoremediaTeaser(
                typename!!,
                onTeaser
        )
    }

    /**
     * Write order mirrors read order: __typename, then the fields from value.onTeaser.
     */
    override fun a(writer: g_2, customScalarAdapters: z_2, value: TeaserTargetQuery.CoremediaTeaser) {
        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.typename)

        ContentLinkAdapter2.a(writer, customScalarAdapters, value.onTeaser)
    }
}
