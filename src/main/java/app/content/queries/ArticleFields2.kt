/*
 * Builds the Apollo compiled selection for an article: the typename and id, then article-only
 * pieces drawn from shared selection lists, plus a thumbnail. Each CompiledFragment keyed on
 * "CoremediaArticle" applies only when the returned __typename equals that type. For an article,
 * the three fragments add their fields together into one result.
 */
package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

object ArticleFields2 {

    /**
     * Selecting __typename lets the client see whether the linked thumbnail is an image. Any other
     * target type yields just the typename and no picture fields.
     */
    val imageFields = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "CoremediaImage",
            listOf("CoremediaImage")
        ).selections(PictureFields.fields).build()
    )

    val fields = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalarType.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "id",
            IdScalarType.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "CoremediaArticle",
            listOf("CoremediaArticle")
        ).selections(
            ContentSourceSelections.fields
        ).build(),
        CompiledFragment.Builder(
            "CoremediaArticle",
            listOf("CoremediaArticle")
        ).selections(
            TitleSelections.fields
        ).build(),
        CompiledField.Builder(
            "thumbnailLink",
            CoremediaDefinition.definition
        ).selections(imageFields).build(),
        CompiledFragment.Builder(
            "CoremediaArticle",
            listOf("CoremediaArticle")
        ).selections(
            UpdatedDatesSelections.fields
        ).build()
    )
}
