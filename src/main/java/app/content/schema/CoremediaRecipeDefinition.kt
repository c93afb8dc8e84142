package app.content.schema

import jn.n0_2

class CoremediaRecipeDefinition {
    companion object {
        /**
         * Same two definitions as Article, Audio, Collection, ExternalLink and Image pass to b().
         */
        val definition: n0_2 = n0_2.a_2("CoremediaRecipe")
            .b(
                listOf(
                    CoremediaDefinition.definition,
                    CoremediaTeasableDefinition.definition
                )
            )
            .a()
    }
}
