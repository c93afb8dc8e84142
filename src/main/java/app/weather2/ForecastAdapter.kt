/*
 * Converts one WeatherData.Forecast day to and from JSON: three string fields (dayName, icon,
 * expectedWeatherDescription) and two Double temperatures. Like the other adapters here, it
 * handles only the object's fields. UrbanForecastAdapter wraps it with obj() and list() to read
 * and write the forecasts array.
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

object ForecastAdapter : Adapter<WeatherData.Forecast> {
  /**
   * The position of each name is the index fromJson switches on, so dayName is 0 and
   * minimumTemperature is 4.
   */
  val RESPONSE_NAMES = listOf("dayName", "icon", "expectedWeatherDescription", "maximumTemperature", "minimumTemperature")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WeatherData.Forecast
  ) {
    writer.name("dayName")
    StringAdapter.toJson(writer, customScalarAdapters, value.dayName)
    writer.name("icon")
    StringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("expectedWeatherDescription")
    StringAdapter.toJson(writer, customScalarAdapters, value.expectedWeatherDescription)
    writer.name("maximumTemperature")
    // The temperatures use DoubleAdapter rather than StringAdapter, matching their Double type on both write and
    // read.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.maximumTemperature)
    writer.name("minimumTemperature")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.minimumTemperature)
  }

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): WeatherData.Forecast {
    var dayName: String? = null
    var icon: String? = null
    var expectedWeatherDescription: String? = null
    var maximumTemperature: Double? = null
    var minimumTemperature: Double? = null

    // Each recognised name fills its slot, and a repeated name overwrites the earlier value. Any
    // result outside 0 to 4 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> dayName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> icon = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> expectedWeatherDescription = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> maximumTemperature = DoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> minimumTemperature = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every field is required. For example, a day whose JSON has no minimumTemperature leaves that
    // variable null, so the !! throws NullPointerException instead of building a partial Forecast.
    return WeatherData.Forecast(
      dayName = dayName!!,
      icon = icon!!,
      expectedWeatherDescription = expectedWeatherDescription!!,
      maximumTemperature = maximumTemperature!!,
      minimumTemperature = minimumTemperature!!
    )
  }
}
