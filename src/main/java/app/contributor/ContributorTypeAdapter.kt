/*
 * Maps a StationId to and from a plain JSON string for Apollo: reading takes the next string and
 * builds the id with fromRawValue, and writing emits its rawValue.
 */
package app.contributor

import app.content.schema.StationId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ContributorTypeAdapter : Adapter<StationId> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StationId {
        // If nextString returns null, the !! throws a NullPointerException instead of building an
        // id.
        val output: StationId = reader.nextString()!!
            .let {
                StationId.fromRawValue(it)
            }
        return output
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StationId) {
        writer.value(value.rawValue)
    }
}
