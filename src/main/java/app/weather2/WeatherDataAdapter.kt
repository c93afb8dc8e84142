package app.weather2

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object WeatherDataAdapter : b_2<WeatherData> {
  /**
   * Only "weather" is matched; any other result ends the loop.
   */
  val RESPONSE_NAMES = listOf("weather")

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: WeatherData
  ) {
    writer.name("weather")
    d_2.d(WeatherAdapter, false, 1, null).a(writer, customScalarAdapters, value.weather)
  }

  override fun b(reader: f_2, customScalarAdapters: z_2): WeatherData {
    var weather: WeatherData.Weather? = null
    while (true) {
      when (reader.K1(RESPONSE_NAMES)) {
        0 -> weather = d_2.d(WeatherAdapter, false, 1, null).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // weather is required at this level; if it never appeared, !! throws.
    return WeatherData(
      weather = weather!!
    )
  }
}
