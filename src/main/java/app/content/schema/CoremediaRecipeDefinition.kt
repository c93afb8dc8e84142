package app.content.schema

import com.apollographql.apollo3.api.ObjectType


class CoremediaRecipeDefinition {
    companion object {
        /**
         * Same two definitions as Article, Audio, Collection, ExternalLink and Image pass to interfaces().
         */
        val definition: ObjectType = ObjectType.Builder("CoremediaRecipe")
            .interfaces(
                listOf(
                    CoremediaDefinition.definition,
                    CoremediaTeasableDefinition.definition
                )
            )
            .build()
    }
}
