/*
 * Holds an Apollo ObjectType descriptor for the GraphQL type named Query.
 */
package app.location.model

import com.apollographql.apollo3.api.ObjectType

class QueryConstants {
  companion object {
    val query = ObjectType.Builder("Query").build()
  }
}
