/*
 * Converts the top-level WeatherData to and from JSON by writing or reading its one weather object
 * through WeatherAdapter wrapped with obj(). Like the other adapters, it writes no braces for its
 * own object.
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

object WeatherDataAdapter : Adapter<WeatherData> {
  val RESPONSE_NAMES = listOf("weather")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WeatherData
  ) {
    writer.name("weather")
    WeatherAdapter.obj().toJson(writer, customScalarAdapters, value.weather)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeatherData {
    var weather: WeatherData.Weather? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> weather = WeatherAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // weather is required, so JSON without a weather name makes this !! throw
    // NullPointerException, even though everything nested inside it is optional.
    return WeatherData(
      weather = weather!!
    )
  }
}
