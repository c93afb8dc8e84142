package app.content.schema

import jn.n0_2

class CoremediaExternalLinkDefinition {
    companion object {
        /**
         * Reading these two definitions runs their companion initializers first; neither refers
         * back here.
         */
        val definition: n0_2 = n0_2.a_2("CoremediaExternalLink")
            .b(
                listOf(
                    CoremediaDefinition.definition,
                    CoremediaTeasableDefinition.definition
                )
            )
            .a()
    }
}
