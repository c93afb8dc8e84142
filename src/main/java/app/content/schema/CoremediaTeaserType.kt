/*
 * Defines the CoremediaTeaser GraphQL object type, implementing the CoremediaDefinition and
 * CoremediaTeasableDefinition interfaces.
 */
package app.content.schema

import com.apollographql.apollo3.api.ObjectType

class CoremediaTeaserType {
  companion object {
    val coremediaTeaser_definition: ObjectType = ObjectType.Builder("CoremediaTeaser")
        .interfaces(listOf(CoremediaDefinition.definition, CoremediaTeasableDefinition.definition))
        .build()
  }
}
