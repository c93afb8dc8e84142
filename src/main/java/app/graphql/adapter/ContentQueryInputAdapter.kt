package app.graphql.adapter

import jn.b_2
import jn.d_2
import jn.q0_2
import jn.z_2
import nn.f_2
import nn.g_2
import queries.JustInCollectionQuery

/**
 * Writes JustInCollectionQuery's variables: id always, and limit and offset only conditionally.
 * This adapter is write-only.
 */
object ContentQueryInputAdapter : b_2<JustInCollectionQuery> {

    override fun b(reader: f_2, customScalarAdapters: z_2): JustInCollectionQuery {
        // Always throws, because variables are never read back.
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: JustInCollectionQuery) {
        writer.name("id")
        d_2.a.a(writer, customScalarAdapters, value.id)

        // optional variables are written only when a value is present
        if (value.limit is q0_2.c_2) {
            writer.name("limit")
            d_2.e(d_2.k).a(writer, customScalarAdapters, value.limit as q0_2.c_2<Int?>)
        }

        // The offset follows the same rule as limit, independently of it.
        if (value.offset is q0_2.c_2) {
            writer.name("offset")
            d_2.e(d_2.k).a(writer, customScalarAdapters, value.offset as q0_2.c_2<Int?>)
        }
    }
}
