package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.JustInCollectionQuery

/**
 * Root data of JustInCollectionQuery: a single CoremediaCollection field handled by
 * PagedItemsAdapter.
 */
object CollectionItemAdapter : b_2<JustInCollectionQuery.Data> {

    val RESPONSE_NAMES = listOf("CoremediaCollection")

    override fun b(reader: f_2, customScalarAdapters: z_2): JustInCollectionQuery.Data {
        var collection: JustInCollectionQuery.Collection2? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> collection = d_2.b(d_2.d(PagedItemsAdapter, false, 1, null)).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the field is absent, collection stays null and nothing throws.
        return JustInCollectionQuery.Data(
                collection
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: JustInCollectionQuery.Data) {
        writer.name("CoremediaCollection")
        // Uses the same adapter chain as b, so written data reads back the same way.
        d_2.b(d_2.d(PagedItemsAdapter, false, 1, null)).a(writer, customScalarAdapters, value.collection)
    }
}
