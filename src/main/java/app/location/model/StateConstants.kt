/*
 * Holds an Apollo ObjectType descriptor for the GraphQL type named State.
 */
package app.location.model

import com.apollographql.apollo3.api.ObjectType

class StateConstants {
  companion object {
    val state = ObjectType.Builder("State").build()
  }
}
