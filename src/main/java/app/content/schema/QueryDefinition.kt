package app.content.schema

import jn.n0_2

class QueryDefinition {
    companion object {
        /**
         * Created once, on first access to the companion, with no other builder calls.
         */
        val definition: n0_2 = n0_2.a_2("Query").a()
    }
}
