/*
 * Declares the schema object type CoremediaAudio, implementing the Coremedia and CoremediaTeasable
 * interfaces.
 */
package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class CoremediaAudioDefinition {
    companion object {
        /**
         * Built once, when the companion object is first used.
         */
        val definition: ObjectType = ObjectType.Builder("CoremediaAudio")
            .interfaces(
                listOf(
                    CoremediaDefinition.definition,
                    CoremediaTeasableDefinition.definition
                )
            )
            .build()
    }
}
