/*
 * Holds the Apollo custom scalar mapping GraphQL Float onto Kotlin Double.
 */
package app.location.model

import com.apollographql.apollo3.api.CustomScalarType

class FloatTypeConstants {
  companion object {
    val floatType = CustomScalarType("Float", "kotlin.Double")
  }
}
