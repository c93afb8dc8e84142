/*
 * Turns a GetAudioQuery into the variables JSON sent with a request by emitting its id as a
 * string. Any attempt to read one back ends in IllegalStateException.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import queries.GetAudioQuery

/**
 * Writes GetAudioQuery's id variable. This adapter is write-only.
 */
object AudioIdInputAdapter : Adapter<GetAudioQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAudioQuery {
        // Always throws, because variables are never read back.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAudioQuery) {
        // The name comes first because JsonWriter pairs each name with the next value written. The
        // enclosing object must already be open, since nothing here begins or ends one.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
