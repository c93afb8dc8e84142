package app.content.schema

import jn.n0_2

class CoremediaCollectionDefinition {
    companion object {
        /**
         * Depends on CoremediaDefinition and CoremediaTeasableDefinition, which are initialized
         * before this value.
         */
        val definition: n0_2 = n0_2.a_2("CoremediaCollection")
            .b(
                listOf(
                    CoremediaDefinition.definition,
                    CoremediaTeasableDefinition.definition
                )
            )
            .a()
    }
}
