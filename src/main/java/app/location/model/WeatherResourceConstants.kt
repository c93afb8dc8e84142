package app.location.model

import jn.n0_2

class WeatherResourceConstants {
  companion object {
    /**
     * Companion value: created once on first use, then shared by all readers.
     */
    val weatherResource = n0_2.a_2("WeatherResource").a()
  }
}
