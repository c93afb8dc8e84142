/*
 * Declares the schema object type CoremediaExternalLink, implementing the Coremedia and
 * CoremediaTeasable interfaces.
 */
package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class CoremediaExternalLinkDefinition {
    companion object {
        /**
         * Both interface definitions are read while this one is being built.
         */
        val definition: ObjectType = ObjectType.Builder("CoremediaExternalLink")
            .interfaces(
                listOf(
                    CoremediaDefinition.definition,
                    CoremediaTeasableDefinition.definition
                )
            )
            .build()
    }
}
