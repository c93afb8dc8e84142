/*
 * Converts one entry of a collection embed between JSON and CollectionEmbed.Item, pairing an
 * optional position number with an optional nested item. The nested item goes to
 * CollectionEmbedItem1Adapter wrapped in obj(true), which buffers the object so that adapter can
 * rewind and read its fragments after it finds __typename.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


internal object CollectionEmbedItemAdapter: Adapter<CollectionEmbed.Item> {

    val RESPONSE_NAMES = listOf(
        "positionNo",
        "item"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionEmbed.Item {

        var positionNo: Int? = null
        var item: CollectionEmbed.Item1? =null
        // The loop ends once selectName reports no further match, and both fields may stay null
        // because neither is checked.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> positionNo =
                    NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> item =
                    CollectionEmbedItem1Adapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CollectionEmbed.Item(
            positionNo = positionNo,
            item = item
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionEmbed.Item) {

        writer.name("positionNo")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.positionNo)
        writer.name("item")
        // Writes with the same buffered wrapper chain that fromJson reads with.
        CollectionEmbedItem1Adapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)

    }
}
