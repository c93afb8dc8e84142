/*
 * Maps the GraphQL String scalar to kotlin.String. Three getters all return that one definition.
 */
package app.content.schema

import com.apollographql.apollo3.api.CustomScalarType

class StringScalarType {
  companion object {
    val stringScalar_definition: CustomScalarType = CustomScalarType("String", "kotlin.String")
    val stringScalarType get() = stringScalar_definition
    val type get() = stringScalar_definition
    val definition get() = stringScalar_definition
  }
}
