/*
 * Serializes the variables of GetTopicsCollectionQuery as a single id entry written as a string;
 * the adapter cannot read.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetTopicsCollectionQuery

object CollectionWriteAdapter : Adapter<GetTopicsCollectionQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTopicsCollectionQuery {
        // Every fromJson call throws IllegalStateException, so this adapter is only for writing
        // variables.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTopicsCollectionQuery) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
