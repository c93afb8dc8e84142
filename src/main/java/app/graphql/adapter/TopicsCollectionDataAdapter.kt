/*
 * Reads and writes the Data of GetTopicsCollectionQuery. Its only field, CoremediaCollection, is
 * delegated to TopicsCoremediaCollectionAdapter, which in turn parses the collection's fields and
 * items.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import queries.GetTopicsCollectionQuery

object TopicsCollectionDataAdapter : Adapter<GetTopicsCollectionQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTopicsCollectionQuery.Data {
        var coremediaCollectionValue: GetTopicsCollectionQuery.CoremediaCollection? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null or absent CoremediaCollection yields Data with a null collection. There
                // is no buffering here because TopicsCoremediaCollectionAdapter never rewinds.
                0 -> coremediaCollectionValue = TopicsCoremediaCollectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return GetTopicsCollectionQuery.Data(
            coremediaCollection = coremediaCollectionValue
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTopicsCollectionQuery.Data) {
        writer.name("CoremediaCollection")
        // toJson mirrors fromJson: the same obj().nullable() chain writes JSON null when
        // coremediaCollection is null, and otherwise writes the object with its braces.
        TopicsCoremediaCollectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.coremediaCollection)
    }

    /**
     * The 0 branch in fromJson corresponds to the only name here. Names are compared as exact
     * strings, so CoremediaCollection must match the response key exactly, including case.
     */
    val RESPONSE_NAMES = listOf("CoremediaCollection")
}
