package app.weather2

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object WeatherAdapter : b_2<WeatherData.Weather> {
  val RESPONSE_NAMES = listOf("urbanForecast")

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: WeatherData.Weather
  ) {
    writer.name("urbanForecast")
    // This mirrors the chain in b, so change both together.
    d_2.b(d_2.d(UrbanForecastAdapter, false, 1, null)).a(writer, customScalarAdapters, value.urbanForecast)
  }

  override fun b(reader: f_2, customScalarAdapters: z_2): WeatherData.Weather {
    var urbanForecast: WeatherData.UrbanForecast? = null
    while (true) {
      when (reader.K1(RESPONSE_NAMES)) {
        0 -> urbanForecast = d_2.b(d_2.d(UrbanForecastAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // urbanForecast is optional. A missing field yields a Weather holding null rather than
    // throwing.
    return WeatherData.Weather(
      urbanForecast = urbanForecast
    )
  }
}
