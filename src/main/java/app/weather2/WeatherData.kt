/*
 * Holds the weather payload as nested types: a required Weather, an optional UrbanForecast, and an
 * optional list of daily Forecast entries whose fields are all non-null.
 */
package app.weather2

import com.apollographql.apollo3.api.Fragment

data class WeatherData(
  val weather: Weather
) : Fragment.Data{
  data class Weather(
    val urbanForecast: UrbanForecast?
  )

  data class UrbanForecast(
    val forecasts: List<Forecast>?
  )

  data class Forecast(
    val dayName: String,
    val icon: String,
    val expectedWeatherDescription: String,
    val maximumTemperature: Double,
    val minimumTemperature: Double
  )
}
