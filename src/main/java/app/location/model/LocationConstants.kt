/*
 * Holds an Apollo ObjectType descriptor for the GraphQL type named Location.
 */
package app.location.model

import com.apollographql.apollo3.api.ObjectType

class LocationConstants {
  companion object {
    val location = ObjectType.Builder("Location").build()
  }
}
