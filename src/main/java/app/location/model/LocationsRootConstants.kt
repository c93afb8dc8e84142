/*
 * Holds an Apollo ObjectType descriptor for the GraphQL type named LocationsRoot.
 */
package app.location.model

import com.apollographql.apollo3.api.ObjectType

class LocationsRootConstants {
  companion object {
    val locationsRoot = ObjectType.Builder("LocationsRoot").build()
  }
}
