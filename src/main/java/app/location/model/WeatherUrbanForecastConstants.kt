/*
 * Holds an Apollo ObjectType descriptor for the GraphQL type named WeatherUrbanForecast.
 */
package app.location.model

import com.apollographql.apollo3.api.ObjectType

class WeatherUrbanForecastConstants {
  companion object {
    val weatherUrbanForecast = ObjectType.Builder("WeatherUrbanForecast").build()
  }
}
