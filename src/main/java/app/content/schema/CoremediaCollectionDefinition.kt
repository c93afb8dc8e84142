/*
 * Declares the schema object type CoremediaCollection with the Coremedia and CoremediaTeasable
 * interfaces.
 */
package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class CoremediaCollectionDefinition {
    companion object {
        /**
         * The interfaces are listed in order: Coremedia first, then CoremediaTeasable.
         */
        val definition: ObjectType = ObjectType.Builder("CoremediaCollection")
            .interfaces(
                listOf(
                    CoremediaDefinition.definition,
                    CoremediaTeasableDefinition.definition
                )
            )
            .build()
    }
}
