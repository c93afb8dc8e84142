/*
 * Converts the collection body of CollectionData: an items array whose entries are parsed by
 * SearchResultAdapter, and an optional pagination object parsed by CollectionDataPageAdapter. Both
 * directions build the same adapter chains, so each key is read and written with identical
 * wrapping.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.CollectionData

object CollectionDataItemsAdapter : Adapter<CollectionData.CollectionItems> {

    val RESPONSE_NAMES = listOf("items", "pagination")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionData.CollectionItems {
        var items: List<CollectionData.SearchItem?>? = null
        var pagination: CollectionData.CollectionPage? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each element is a nullable, buffered object, so null entries stay null inside
                // the list and SearchResultAdapter can rewind within one entry; the list itself is
                // not wrapped in nullable.
                0 -> items = SearchResultAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                1 -> pagination = CollectionDataPageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing items key makes items!! throw NullPointerException, while a missing pagination
        // just stays null.
        return CollectionData.CollectionItems(
                items!!,
                pagination
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionData.CollectionItems) {
        writer.name("items")
        SearchResultAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)

        writer.name("pagination")
        // The model property is page, but the wire name stays pagination so the output matches
        // RESPONSE_NAMES on the way back in.
        CollectionDataPageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.page)
    }
}
