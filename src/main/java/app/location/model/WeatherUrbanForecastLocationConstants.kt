/*
 * Holds an Apollo ObjectType descriptor for the GraphQL type named WeatherUrbanForecastLocation.
 */
package app.location.model

import com.apollographql.apollo3.api.ObjectType

class WeatherUrbanForecastLocationConstants {
  companion object {
    val weatherUrbanForecastLocation = ObjectType.Builder("WeatherUrbanForecastLocation").build()
  }
}
