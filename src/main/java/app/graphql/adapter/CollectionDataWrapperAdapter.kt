/*
 * Reads and writes the top-level response of CollectionData, passing its one field to
 * CollectionDataItemsAdapter wrapped as a nullable object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.CollectionData

/**
 * Root of CollectionData: one CoremediaCollection field handled by CollectionDataItemsAdapter.
 */
object CollectionDataWrapperAdapter : Adapter<CollectionData.CollectionWrapper> {

    val RESPONSE_NAMES = listOf("CoremediaCollection")

    /**
     * The loop ends as soon as selectName returns an index outside RESPONSE_NAMES.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionData.CollectionWrapper {
        var collection: CollectionData.CollectionItems? = null

        while (true) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() is unbuffered here, as CollectionDataItemsAdapter reads items and
                // pagination in one pass without rewinding; a null or missing CoremediaCollection
                // gives a null collection.
                0 -> collection = CollectionDataItemsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CollectionData.CollectionWrapper(
                collection
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionData.CollectionWrapper) {
        writer.name("CoremediaCollection")
        // Uses the same adapter chain as fromJson, so round trips match.
        CollectionDataItemsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.collection)
    }
}
