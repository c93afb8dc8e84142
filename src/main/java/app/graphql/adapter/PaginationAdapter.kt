package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.JustInCollectionQuery

/**
 * Page position of a collection. The offset, size and total fields are all optional.
 */
object PaginationAdapter : b_2<JustInCollectionQuery.Pagination> {

    val RESPONSE_NAMES = listOf("offset", "size", "total")

    override fun b(reader: f_2, customScalarAdapters: z_2): JustInCollectionQuery.Pagination {
        var offset: Int? = null
        var size: Int? = null
        var total: Int? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> offset = d_2.k.b(reader, customScalarAdapters)
                1 -> size = d_2.k.b(reader, customScalarAdapters)
                2 -> total = d_2.k.b(reader, customScalarAdapters)
                else -> break
            }
        }

        // Any of the three left unread stays null, so a partial object still builds.
        return JustInCollectionQuery.Pagination(
                offset,
                size,
                total
        )
    }

    /**
     * All three names are always written, even when a value is null.
     */
    override fun a(writer: g_2, customScalarAdapters: z_2, value: JustInCollectionQuery.Pagination) {
        writer.name("offset")
        d_2.k.a(writer, customScalarAdapters, value.offset)

        writer.name("size")
        d_2.k.a(writer, customScalarAdapters, value.size)

        writer.name("total")
        d_2.k.a(writer, customScalarAdapters, value.total)
    }
}
