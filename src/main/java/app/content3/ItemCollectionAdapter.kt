package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

internal object ItemCollectionAdapter: b_2<TopicsCollection> {

    val RESPONSE_NAMES = listOf(
        "id",
        "contentType",
        "teaserTitle",
        "items"
    )

    override fun b(reader: f_2, customScalarAdapters: z_2): TopicsCollection {

        var id: String? = null
        var contentType: String? = null
        var teaserTitle: String? =null
        var items1: List<NamedAdapter?>? =null
        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> id =
                    d_2.a.b(reader, customScalarAdapters)
                1 -> contentType =
                    d_2.a.b(reader, customScalarAdapters)
                2 -> teaserTitle =
                    d_2.i.b(reader, customScalarAdapters)
                3 -> items1 =
                    d_2.a(
                        d_2.b(
                            d_2.c(ContentAdapter2, true)
                        )
                    ).b(reader, customScalarAdapters)
                else -> break
            }
        }

        return TopicsCollection(
            id = id!!,
            contentType = contentType!!,
            teaserTitle = teaserTitle,
            items = items1!!
        )

    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: TopicsCollection) {

        writer.name("id")
        d_2.a.a(writer, customScalarAdapters, value.id)
        writer.name("contentType")
        d_2.a.a(writer, customScalarAdapters, value.contentType)
        writer.name("teaserTitle")
        d_2.i.a(writer, customScalarAdapters, value.teaserTitle)
        writer.name("items")
        d_2.a(
            d_2.b(
                d_2.c(ContentAdapter2, true)
            )
        ).a(writer, customScalarAdapters, value.items)
    }
}
