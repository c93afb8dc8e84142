/*
 * Reads the "locations" field of GetLocationByLatLongQuery's response data and passes it to
 * ByLatLongAdapter, wrapped with obj() so the nested JSON object is opened and closed around it.
 * Writing mirrors this by emitting the single "locations" name followed by the nested object.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import weather.query.GetLocationByLatLongQuery

object LatLongLocationsAdapter : Adapter<GetLocationByLatLongQuery.Data> {
    val RESPONSE_NAMES = listOf("locations")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLocationByLatLongQuery.Data {
        var locations: GetLocationByLatLongQuery.Locations? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> locations = ByLatLongAdapter.obj().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // locations!! makes "locations" required: if the loop ends without seeing it, a
        // NullPointerException is thrown.
        return GetLocationByLatLongQuery.Data(
                locations = locations!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLocationByLatLongQuery.Data) {
        writer.name("locations")
        ByLatLongAdapter.obj().toJson(writer, customScalarAdapters, value.locations)
    }
}
