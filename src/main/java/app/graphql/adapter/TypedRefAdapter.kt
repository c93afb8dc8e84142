package app.graphql.adapter

import app.content3.CollectionItemsAdapter
import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.GetCollectionQuery

/**
 * Maps a collection embed as its __typename followed by the CollectionItemsAdapter fragment, read
 * from the same object.
 */
object TypedRefAdapter : b_2<GetCollectionQuery.CollectionEmbedField> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun b(reader: f_2, customScalarAdapters: z_2): GetCollectionQuery.CollectionEmbedField {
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
        // Runs for every embed, whatever the typename, because no type check comes before it.
        val collectionEmbed = CollectionItemsAdapter.b(reader, customScalarAdapters)
        // The typename!! throws a NullPointerException if __typename was never read.
        return GetCollectionQuery.CollectionEmbedField(
                typename!!,
                collectionEmbed
        )
    }

    /**
     * Write order mirrors read order: __typename, then value.collectionEmbed's fields.
     */
    override fun a(writer: g_2, customScalarAdapters: z_2, value: GetCollectionQuery.CollectionEmbedField) {
        writer.name("__typename")
        d_2.a.a(writer, customScalarAdapters, value.typename)

        CollectionItemsAdapter.a(writer, customScalarAdapters, value.collectionEmbed)
    }
}
