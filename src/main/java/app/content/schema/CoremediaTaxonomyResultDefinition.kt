package app.content.schema

import com.apollographql.apollo3.api.InterfaceType


class CoremediaTaxonomyResultDefinition {
    companion object {
        /**
         * Built with InterfaceType; CoremediaTaxonomyDefinition reads it, so this must not refer back
         * there.
         */
        val definition: InterfaceType = InterfaceType.Builder("CoremediaTaxonomyResult").build()
    }
}
