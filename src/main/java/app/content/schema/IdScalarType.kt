/*
 * Maps the GraphQL ID scalar to kotlin.String. All three getters are aliases returning the same
 * definition.
 */
package app.content.schema

import com.apollographql.apollo3.api.CustomScalarType

class IdScalarType {
  companion object {
    val idScalar_definition: CustomScalarType = CustomScalarType("ID", "kotlin.String")
    val idScalarType get() = idScalar_definition
    val type get() = idScalar_definition
    val definition get() = idScalar_definition
  }
}
