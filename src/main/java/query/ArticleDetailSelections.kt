package query

import app.content.schema.CoremediaArticleDefinition
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/** Root field of the GetSavedArticle query, with its arguments; the response adapters read what lies below it. */
object ArticleDetailSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("CoremediaArticle", CoremediaArticleDefinition.definition)
            .arguments(listOf(CompiledArgument.Builder("id", CompiledVariable("id")).build()))
            .build(),
    )
}
