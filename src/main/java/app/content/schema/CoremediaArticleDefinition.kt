package app.content.schema

import jn.n0_2

class CoremediaArticleDefinition {
    companion object {
        /**
         * Reading these two definitions runs their companion initializers first, so neither may
         * refer back here.
         */
        val definition: n0_2 = n0_2.a_2("CoremediaArticle")
            .b(
                listOf(
                    CoremediaDefinition.definition,
                    CoremediaTeasableDefinition.definition
                )
            )
            .a()
    }
}
