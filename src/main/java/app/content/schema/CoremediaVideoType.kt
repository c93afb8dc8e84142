/*
 * Defines the CoremediaVideo GraphQL object type, implementing the same two Coremedia interfaces
 * as the teaser type.
 */
package app.content.schema

import com.apollographql.apollo3.api.ObjectType

class CoremediaVideoType {
  companion object {
    val coremediaVideo_definition: ObjectType = ObjectType.Builder("CoremediaVideo")
        .interfaces(listOf(CoremediaDefinition.definition, CoremediaTeasableDefinition.definition))
        .build()
  }
}
