/*
 * Defines the PapiAudioStream GraphQL object type with no declared interfaces.
 */
package app.content.schema

import com.apollographql.apollo3.api.ObjectType

class PapiAudioStreamType {
  companion object {
    val papiAudioStream_definition: ObjectType = ObjectType.Builder("PapiAudioStream")
        .build()
  }
}
