/*
 * Reads the "locations" field of GetLocationAndWeatherByIdQuery's response data and hands it to
 * ByIdAdapter inside obj(), which opens and closes the nested JSON object. toJson writes that
 * single field back in the same shape.
 */
package app.api.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import weather.query.GetLocationAndWeatherByIdQuery

object LocationsResponseAdapter : Adapter<GetLocationAndWeatherByIdQuery.Data> {
    val RESPONSE_NAMES = listOf("locations")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLocationAndWeatherByIdQuery.Data {
        var locations: GetLocationAndWeatherByIdQuery.Locations? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> locations = app.api.adapters.ByIdAdapter.obj().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // locations!! makes the field mandatory. Data without "locations" fails with
        // NullPointerException instead of producing an empty Data.
        return GetLocationAndWeatherByIdQuery.Data(
                locations = locations!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLocationAndWeatherByIdQuery.Data) {
        writer.name("locations")
        app.api.adapters.ByIdAdapter.obj().toJson(writer, customScalarAdapters, value.locations)
    }
}
