/*
 * Holds the Apollo custom scalar mapping GraphQL ID onto Kotlin String.
 */
package app.location.model

import com.apollographql.apollo3.api.CustomScalarType

class IdTypeConstants {
  companion object {
    val idType = CustomScalarType("ID", "kotlin.String")
  }
}
