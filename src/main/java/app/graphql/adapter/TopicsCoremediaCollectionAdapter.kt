/*
 * Reads and writes the CoremediaCollection object of GetTopicsCollectionQuery: four scalar fields
 * plus an items list whose entries are parsed by TopicsCollectionQueryItemAdapter. Each entry is
 * buffered so that adapter can rewind it for its fragment, and the same wrapper chain is used when
 * writing.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetTopicsCollectionQuery

object TopicsCoremediaCollectionAdapter : Adapter<GetTopicsCollectionQuery.CoremediaCollection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTopicsCollectionQuery.CoremediaCollection {
        var idValue: String? = null
        var contentTypeValue: String? = null
        var contentSourceValue: String? = null
        var teaserTitleValue: String? = null
        var itemsValue: List<GetTopicsCollectionQuery.Item?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> idValue = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> contentTypeValue = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> contentSourceValue = StringAdapter.fromJson(reader, customScalarAdapters)
                // teaserTitle is the one optional scalar. NullableStringAdapter accepts a JSON
                // null, and if the key is missing the value simply stays null.
                3 -> teaserTitleValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The list itself is required but its entries may be null, e.g. [{...}, null]
                // gives two entries, the second null. obj(true) buffers each entry because
                // TopicsCollectionQueryItemAdapter rewinds.
                4 -> itemsValue = TopicsCollectionQueryItemAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // id, contentType, contentSource and items are required, so any of them missing throws
        // through !!, while teaserTitle passes through as null. For instance, an object with only
        // id and items fails on contentType.
        return GetTopicsCollectionQuery.CoremediaCollection(
            id = idValue!!,
            contentType = contentTypeValue!!,
            contentSource = contentSourceValue!!,
            teaserTitle = teaserTitleValue,
            items = itemsValue!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTopicsCollectionQuery.CoremediaCollection) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("contentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentType)
        writer.name("contentSource")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentSource)
        writer.name("teaserTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.teaserTitle)
        writer.name("items")
        // Writing keeps obj(true), so each Item goes through the same buffered wrapper, and null
        // entries are written as JSON null.
        TopicsCollectionQueryItemAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }

    /**
     * The branch numbers 0 to 4 in fromJson are positions in this list.
     */
    val RESPONSE_NAMES = listOf("id", "contentType", "contentSource", "teaserTitle", "items")
}
