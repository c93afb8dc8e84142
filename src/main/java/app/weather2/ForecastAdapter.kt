package app.weather2

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object ForecastAdapter : b_2<WeatherData.Forecast> {
  /**
   * Indices 0 to 4 here drive the when branches in b, so keep the list and the branches in the
   * same order.
   */
  val RESPONSE_NAMES = listOf("dayName", "icon", "expectedWeatherDescription", "maximumTemperature", "minimumTemperature")

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: WeatherData.Forecast
  ) {
    writer.name("dayName")
    d_2.a.a(writer, customScalarAdapters, value.dayName)
    writer.name("icon")
    d_2.a.a(writer, customScalarAdapters, value.icon)
    writer.name("expectedWeatherDescription")
    d_2.a.a(writer, customScalarAdapters, value.expectedWeatherDescription)
    writer.name("maximumTemperature")
    // The temperatures use d_2.c rather than d_2.a, matching their Double type on both write and
    // read.
    d_2.c.a(writer, customScalarAdapters, value.maximumTemperature)
    writer.name("minimumTemperature")
    d_2.c.a(writer, customScalarAdapters, value.minimumTemperature)
  }

  override fun b(
    reader: f_2,
    customScalarAdapters: z_2
  ): WeatherData.Forecast {
    var dayName: String? = null
    var icon: String? = null
    var expectedWeatherDescription: String? = null
    var maximumTemperature: Double? = null
    var minimumTemperature: Double? = null

    while (true) {
      // A later occurrence of the same name replaces the earlier value.
      when (reader.K1(RESPONSE_NAMES)) {
        0 -> dayName = d_2.a.b(reader, customScalarAdapters)
        1 -> icon = d_2.a.b(reader, customScalarAdapters)
        2 -> expectedWeatherDescription = d_2.a.b(reader, customScalarAdapters)
        3 -> maximumTemperature = d_2.c.b(reader, customScalarAdapters)
        4 -> minimumTemperature = d_2.c.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // All five fields are required. A forecast lacking any of them throws instead of being
    // skipped.
    return WeatherData.Forecast(
      dayName = dayName!!,
      icon = icon!!,
      expectedWeatherDescription = expectedWeatherDescription!!,
      maximumTemperature = maximumTemperature!!,
      minimumTemperature = minimumTemperature!!
    )
  }
}
