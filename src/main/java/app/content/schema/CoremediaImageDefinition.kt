/*
 * Declares the schema object type CoremediaImage, implementing the Coremedia and CoremediaTeasable
 * interfaces.
 */
package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class CoremediaImageDefinition {
    companion object {
        /**
         * Only the type name and the interfaces are set.
         */
        val definition: ObjectType = ObjectType.Builder("CoremediaImage")
            .interfaces(
                listOf(
                    CoremediaDefinition.definition,
                    CoremediaTeasableDefinition.definition
                )
            )
            .build()
    }
}
