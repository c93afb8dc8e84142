package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.CollectionData

/**
 * One page of collection results. The items list is required and pagination is optional.
 */
object CollectionDataAdapter2 : b_2<CollectionData.CollectionItems> {

    val RESPONSE_NAMES = listOf("items", "pagination")

    override fun b(reader: f_2, customScalarAdapters: z_2): CollectionData.CollectionItems {
        // Elements of items may be null, but the list itself may not be.
        var items: List<CollectionData.SearchItem?>? = null
        var pagination: CollectionData.CollectionPage? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> items = d_2.a(d_2.b(d_2.c(SearchResultAdapter, true))).b(reader, customScalarAdapters)
                // If "pagination" is absent, pagination stays null.
                1 -> pagination = d_2.b(d_2.d(PaginationAdapter2, false, 1, null)).b(reader, customScalarAdapters)
                else -> break
            }
        }

        // The items!! throws a NullPointerException if "items" never appeared.
        return CollectionData.CollectionItems(
                items!!,
                pagination
        )
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: CollectionData.CollectionItems) {
        // Writes in RESPONSE_NAMES order, items then pagination, with the same adapter chains as
        // reading.
        writer.name("items")
        d_2.a(d_2.b(d_2.c(SearchResultAdapter, true))).a(writer, customScalarAdapters, value.items)

        writer.name("pagination")
        d_2.b(d_2.d(PaginationAdapter2, false, 1, null)).a(writer, customScalarAdapters, value.pagination)
    }
}
