/*
 * Declares the schema object type CoremediaArticle, which implements the Coremedia and
 * CoremediaTeasable interfaces.
 */
package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class CoremediaArticleDefinition {
    companion object {
        /**
         * Reading this first initializes both interface definitions it lists.
         */
        val definition: ObjectType = ObjectType.Builder("CoremediaArticle")
            .interfaces(
                listOf(
                    CoremediaDefinition.definition,
                    CoremediaTeasableDefinition.definition
                )
            )
            .build()
    }
}
