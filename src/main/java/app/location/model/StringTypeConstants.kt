/*
 * Holds the Apollo custom scalar mapping GraphQL String onto Kotlin String.
 */
package app.location.model

import com.apollographql.apollo3.api.CustomScalarType

class StringTypeConstants {
  companion object {
    val stringType = CustomScalarType("String", "kotlin.String")
  }
}
