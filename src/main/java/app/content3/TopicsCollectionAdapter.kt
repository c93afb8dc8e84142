/*
 * Converts a topics collection between JSON and TopicsCollection. fromJson reads fields by name
 * into locals until selectName returns an unlisted index, then builds the object. toJson writes
 * the same four keys back and hands each item to TopicsCollectionItemAdapter through the same
 * wrapper chain that the read side uses.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


internal object TopicsCollectionAdapter: Adapter<TopicsCollection> {

    /**
     * Each name's position is the index matched by the when branches in fromJson, so index 3 is
     * items.
     */
    val RESPONSE_NAMES = listOf(
        "id",
        "contentType",
        "teaserTitle",
        "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicsCollection {

        var id: String? = null
        var contentType: String? = null
        var teaserTitle: String? =null
        var items: List<TopicsCollection.Item?>? =null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> contentType =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> teaserTitle =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each item object so TopicsCollectionItemAdapter can rewind it
                // after reading __typename; list entries may be null, but the list itself may not.
                3 -> items =
                    TopicsCollectionItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing id, contentType or items throws NullPointerException at !!; only teaserTitle
        // may stay null.
        return TopicsCollection(
            id = id!!,
            contentType = contentType!!,
            teaserTitle = teaserTitle,
            items = items!!
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicsCollection) {

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        writer.name("teaserTitle")
        // A null teaserTitle is written as an explicit JSON null.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
        writer.name("items")
        TopicsCollectionItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
}
