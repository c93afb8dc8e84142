package app.graphql.adapter

import app.content3.ArticleAdapter3
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetTeaserQuery

/**
 * Maps a teaser as its __typename followed by the ArticleAdapter3 fragment fields, which are read
 * from the same object rather than from a nested one.
 */
object TeaserRefAdapter : b_2<GetTeaserQuery.CoremediaTeaser> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: f_2, customScalarAdapters: z_2): GetTeaserQuery.CoremediaTeaser {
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
        val onTeaser = ArticleAdapter3.b(reader, customScalarAdapters)
        // The typename!! throws a NullPointerException if the loop never read __typename.
        return GetTeaserQuery.CoremediaTeaser(
                typename!!,
                onTeaser
        )
    }

    /**
     * The write order matches the read order: __typename first, then the fragment fields.
     */
    override fun a(writer: g_2, customScalarAdapters: z_2, value: GetTeaserQuery.CoremediaTeaser) {
        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.typename)

        ArticleAdapter3.a(writer, customScalarAdapters, value.teaser)
    }
}
