/*
 * Builds GetLocationAndWeatherByIdQuery.ById from one node object in three passes. It reads
 * "__typename", then parses the same object as location data, then again as weather data. Each
 * fragment pass starts with reader.rewind(), which needs the buffered reader that ByIdAdapter
 * supplies through obj(true).
 */
package app.api.adapters

import app.weather2.LocationDataAdapter
import app.weather2.WeatherDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import weather.query.GetLocationAndWeatherByIdQuery

object NodeAdapter : Adapter<GetLocationAndWeatherByIdQuery.ById> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLocationAndWeatherByIdQuery.ById {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragments read the same object again from its start
        reader.rewind()
        var locationData = LocationDataAdapter.fromJson(reader, customScalarAdapters)

        // Without this second rewind, WeatherDataAdapter would start where LocationDataAdapter
        // stopped instead of at the object's first field.
        reader.rewind()
        var weatherData = WeatherDataAdapter.fromJson(reader, customScalarAdapters)

        // A missing "__typename" throws NullPointerException here, after both fragments have been
        // read.
        var __typename1 = __typename!!
        return GetLocationAndWeatherByIdQuery.ById(
                __typename = __typename1,
                locationData = locationData,
                weatherData = weatherData
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLocationAndWeatherByIdQuery.ById) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Both fragments write into the current object right after "__typename", with no nested
        // names. fromJson reads them back from that one flat object.
        LocationDataAdapter.toJson(writer, customScalarAdapters, value.locationData)
        WeatherDataAdapter.toJson(writer, customScalarAdapters, value.weatherData)
    }
}
