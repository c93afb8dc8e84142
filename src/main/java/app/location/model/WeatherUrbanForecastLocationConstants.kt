package app.location.model

import jn.n0_2

class WeatherUrbanForecastLocationConstants {
  companion object {
    /**
     * Companion value: created once on first use, then shared by all readers.
     */
    val weatherUrbanForecastLocation = n0_2.a_2("WeatherUrbanForecastLocation").a()
  }
}
