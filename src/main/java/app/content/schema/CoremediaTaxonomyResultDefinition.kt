package app.content.schema

import jn.i0_2

class CoremediaTaxonomyResultDefinition {
    companion object {
        /**
         * Built with i0_2; CoremediaTaxonomyDefinition reads it, so this must not refer back
         * there.
         */
        val definition: i0_2 = i0_2.a_2("CoremediaTaxonomyResult").a()
    }
}
