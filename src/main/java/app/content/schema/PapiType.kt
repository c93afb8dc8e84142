/*
 * Defines the Papi GraphQL interface, whose objects are identified by their id field.
 */
package app.content.schema

import com.apollographql.apollo3.api.InterfaceType

class PapiType {
  companion object {
    val papi_definition: InterfaceType = InterfaceType.Builder("Papi")
        .keyFields(listOf("id"))
        .build()
    val papiType get() = papi_definition
  }
}
