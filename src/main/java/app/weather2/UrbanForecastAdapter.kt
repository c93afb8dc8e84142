package app.weather2

import jn.b_2
import jn.d_2
import jn.z_2
import nn.f_2
import nn.g_2

object UrbanForecastAdapter : b_2<WeatherData.UrbanForecast> {
  val RESPONSE_NAMES = listOf("forecasts")

  override fun a(
    writer: g_2,
    customScalarAdapters: z_2,
    value: WeatherData.UrbanForecast
  ) {
    writer.name("forecasts")
    // Write and read build the same d_2 chain around ForecastAdapter, so change both together.
    d_2.b(d_2.a(d_2.d(ForecastAdapter, false, 1, null))).a(
      writer, customScalarAdapters, value.forecasts
    )
  }

  override fun b(
    reader: f_2,
    customScalarAdapters: z_2
  ): WeatherData.UrbanForecast {
    var forecasts: List<WeatherData.Forecast>? = null
    while (true) {
      when (reader.K1(RESPONSE_NAMES)) {
        0 -> forecasts = d_2.b(d_2.a(d_2.d(ForecastAdapter, false, 1, null))).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // forecasts has no !!, so when it is absent it stays null instead of failing.
    return WeatherData.UrbanForecast(
      forecasts = forecasts
    )
  }
}
