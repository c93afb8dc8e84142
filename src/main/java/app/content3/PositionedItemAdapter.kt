package app.content3

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

internal object PositionedItemAdapter: b_2<CollectionEmbed.EmbedItem> {

    val RESPONSE_NAMES = listOf(
        "positionNo",
        "item"
    )

    override fun b(reader: f_2, customScalarAdapters: z_2): CollectionEmbed.EmbedItem {

        var positionNo: Int? = null
        var item: CollectionEmbed.EmbedItemNode? =null
        while (true) {
            when (reader.K1(RESPONSE_NAMES)) {
                0 -> positionNo =
                    d_2.k.b(reader, customScalarAdapters)
                1 -> item =
                    d_2.b(
                        d_2.c(CollectionDataAdapter, true)
                    ).b(reader, customScalarAdapters)
                else -> break
            }
        }

        return CollectionEmbed.EmbedItem(
            positionNo = positionNo,
            item = item
        )

    }

    override fun a(writer: g_2, customScalarAdapters: z_2, value: CollectionEmbed.EmbedItem) {

        writer.name("positionNo")
        d_2.k.a(writer, customScalarAdapters, value.positionNo)
        writer.name("item")
        d_2.b(d_2.c(CollectionDataAdapter, true)).a(writer, customScalarAdapters, value.item)

    }
}
