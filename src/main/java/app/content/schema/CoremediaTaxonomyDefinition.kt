package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class CoremediaTaxonomyDefinition {
    companion object {
        /**
         * The only interfaces() list here pairing CoremediaDefinition with CoremediaTaxonomyResult instead
         * of CoremediaTeasable.
         */
        val definition: ObjectType = ObjectType.Builder("CoremediaTaxonomy")
            .interfaces(
                listOf(
                    CoremediaDefinition.definition,
                    CoremediaTaxonomyResultDefinition.definition
                )
            )
            .build()
        val type get() = definition
    }
}
