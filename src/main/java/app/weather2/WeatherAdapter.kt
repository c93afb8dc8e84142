/*
 * Converts WeatherData.Weather to and from JSON. Its single field, urbanForecast, is optional and
 * is handed to UrbanForecastAdapter wrapped with obj() and nullable(), in the same order on write
 * and read.
 */
package app.weather2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WeatherAdapter : Adapter<WeatherData.Weather> {
  val RESPONSE_NAMES = listOf("urbanForecast")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WeatherData.Weather
  ) {
    writer.name("urbanForecast")
    // nullable() writes a JSON null when urbanForecast is null instead of passing null to the
    // object adapter.
    UrbanForecastAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.urbanForecast)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeatherData.Weather {
    var urbanForecast: WeatherData.UrbanForecast? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> urbanForecast = UrbanForecastAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing urbanForecast name leaves the value null, which the constructor accepts without
    // error.
    return WeatherData.Weather(
      urbanForecast = urbanForecast
    )
  }
}
