package app.content.schema

import jn.n0_2

class CoremediaContributorsDefinition {
    companion object {
        /**
         * Only the name string is set before a(); no other definitions are referenced.
         */
        val definition: n0_2 = n0_2.a_2("CoremediaContributors").a()
    }
}
