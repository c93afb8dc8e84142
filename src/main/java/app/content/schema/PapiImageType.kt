/*
 * Defines the PapiImage GraphQL object type with no declared interfaces.
 */
package app.content.schema

import com.apollographql.apollo3.api.ObjectType

class PapiImageType {
  companion object {
    val papiImage_definition: ObjectType = ObjectType.Builder("PapiImage")
        .build()
  }
}
