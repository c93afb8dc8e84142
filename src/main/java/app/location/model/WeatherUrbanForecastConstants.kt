package app.location.model

import jn.n0_2

class WeatherUrbanForecastConstants {
  companion object {
    /**
     * Companion value: created once on first use, then shared by all readers.
     */
    val weatherUrbanForecast = n0_2.a_2("WeatherUrbanForecast").a()
  }
}
