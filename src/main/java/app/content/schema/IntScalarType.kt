/*
 * Maps the GraphQL Int scalar to kotlin.Int, exposed again through the type and definition
 * aliases.
 */
package app.content.schema

import com.apollographql.apollo3.api.CustomScalarType

class IntScalarType {
  companion object {
    val intScalar_definition: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
    val type get() = intScalar_definition
    val definition get() = intScalar_definition
  }
}
