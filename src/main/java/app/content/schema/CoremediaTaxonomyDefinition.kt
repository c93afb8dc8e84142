package app.content.schema

import jn.n0_2

class CoremediaTaxonomyDefinition {
    companion object {
        /**
         * The only b() list here pairing CoremediaDefinition with CoremediaTaxonomyResult instead
         * of CoremediaTeasable.
         */
        val definition: n0_2 = n0_2.a_2("CoremediaTaxonomy")
            .b(
                listOf(
                    CoremediaDefinition.definition,
                    CoremediaTaxonomyResultDefinition.definition
                )
            )
            .a()
    }
}
