/*
 * Holds an Apollo ObjectType descriptor for the GraphQL type named WeatherResource.
 */
package app.location.model

import com.apollographql.apollo3.api.ObjectType

class WeatherResourceConstants {
  companion object {
    val weatherResource = ObjectType.Builder("WeatherResource").build()
  }
}
