package query

import app.content.schema.CoremediaRecipeDefinition
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/** Root field of the GetSavedRecipe query, with its arguments; the response adapters read what lies below it. */
object RecipeDetailSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("CoremediaRecipe", CoremediaRecipeDefinition.definition)
            .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
            .build(),
    )
}
