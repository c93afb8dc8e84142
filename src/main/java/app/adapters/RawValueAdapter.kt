/*
 * Converts LocationPageSize to and from a JSON string for Apollo GraphQL. Reading takes the next
 * JSON string and builds the value with LocationPageSize.fromRawValue. Writing emits the value's
 * rawValue. Both methods ignore the customScalarAdapters argument.
 */
package app.adapters

import app.location.model.LocationPageSize
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

object RawValueAdapter : Adapter<LocationPageSize> {

    /**
     * A null string fails here with a NullPointerException before fromRawValue runs.
     */
    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LocationPageSize = LocationPageSize.fromRawValue(reader.nextString()!!)

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LocationPageSize,
    ) {
        // The raw value is written as it stands, so fromJson reads back the same form it produced
        // here.
        writer.value(value.rawValue)
    }
}
