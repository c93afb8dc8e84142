/*
 * Converts a WeatherData.UrbanForecast, whose only field is the optional forecasts array, to and
 * from JSON. It hands each array element to ForecastAdapter, and WeatherAdapter wraps this adapter
 * with obj() and nullable().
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

object UrbanForecastAdapter : Adapter<WeatherData.UrbanForecast> {
  val RESPONSE_NAMES = listOf("forecasts")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WeatherData.UrbanForecast
  ) {
    writer.name("forecasts")
    // Write and read build the same adapter chain around ForecastAdapter, so change both together.
    ForecastAdapter.obj().list().nullable().toJson(
      writer, customScalarAdapters, value.forecasts
    )
  }

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): WeatherData.UrbanForecast {
    var forecasts: List<WeatherData.Forecast>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() lets a JSON null become a null list, while list() reads each element with
        // ForecastAdapter inside its own object.
        0 -> forecasts = ForecastAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Unlike the required fields elsewhere, forecasts has no !!: if the name is absent, the
    // UrbanForecast is built with forecasts null.
    return WeatherData.UrbanForecast(
      forecasts = forecasts
    )
  }
}
