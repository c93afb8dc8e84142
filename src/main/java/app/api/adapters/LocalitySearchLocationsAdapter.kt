/*
 * Reads the "locations" object of LocationSearchQuery's response data through
 * ByLocalitySearchAdapter, and writes it back the same way. The obj() wrapper supplies the
 * beginObject and endObject calls around it.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import weather.query.LocationSearchQuery

object LocalitySearchLocationsAdapter : Adapter<LocationSearchQuery.Data> {
    val RESPONSE_NAMES = listOf("locations")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationSearchQuery.Data {
        var locations: LocationSearchQuery.Locations? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> locations = ByLocalitySearchAdapter.obj().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // locations!! rejects response data that lacks "locations" by throwing
        // NullPointerException rather than returning partial data.
        return LocationSearchQuery.Data(
                locations = locations!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationSearchQuery.Data) {
        writer.name("locations")
        ByLocalitySearchAdapter.obj().toJson(writer, customScalarAdapters, value.locations)
    }
}
