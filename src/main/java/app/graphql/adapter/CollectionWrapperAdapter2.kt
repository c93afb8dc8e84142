package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.CollectionData

/**
 * Root of CollectionData: one CoremediaCollection field handled by CollectionDataAdapter2.
 */
object CollectionWrapperAdapter2 : b_2<CollectionData.CollectionWrapper> {

    val RESPONSE_NAMES = listOf("CoremediaCollection")

    override fun b(reader: f_2, customScalarAdapters: z_2): CollectionData.CollectionWrapper {
        var collection: CollectionData.CollectionItems? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> collection = d_2.b(d_2.d(CollectionDataAdapter2, false, 1, null)).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // If CoremediaCollection is absent, collection stays null and nothing throws.
        return CollectionData.CollectionWrapper(
                collection
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: CollectionData.CollectionWrapper) {
        writer.name("CoremediaCollection")
        // Uses the same adapter chain as b, so round trips match.
        d_2.b(d_2.d(CollectionDataAdapter2, false, 1, null)).a(writer, customScalarAdapters, value.collection)
    }
}
