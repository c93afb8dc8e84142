package app.content.queries

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import app.content.schema.CoremediaDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

class ContentRecipeSelections {

    companion object {
        val instance by lazy { ContentRecipeSelections() }

        const val fieldCount = 8

        /**
         * All three CoremediaRecipe entries share the same name and type list. Each one carries a
         * different field set: ContentMetadataSelections, TitleSelections and
         * PublicationDatesSelections.
         */
        val fields: List<CompiledSelection> by lazy {
            listOf(
                CompiledField.Builder(
                    "__typename",
                    StringScalarType.type.notNull()
                ).build(),
                CompiledField.Builder("id", IdScalarType.type.notNull()).build(),
                CompiledFragment.Builder(
                    "CoremediaRecipe",
                    listOf("CoremediaRecipe")
                ).selections(ContentMetadataSelections.instance.getFields())
                    .build(),
                CompiledFragment.Builder(
                    "CoremediaRecipe",
                    listOf("CoremediaRecipe")
                ).selections(TitleSelections.instance.getFields())
                    .build(),
                CompiledField.Builder("thumbnailLink", CoremediaDefinition.type)
                    .selections(thumbnailFields)
                    .build(),
                CompiledFragment.Builder(
                    "CoremediaRecipe",
                    listOf("CoremediaRecipe")
                ).selections(PublicationDatesSelections.instance.getFields())
                    .build()
            )
        }

        /**
         * This list is eager, so PictureFields.fields runs when the companion first
         * loads. __typename sits beside the CoremediaImage entry so the result names its concrete
         * type.
         */
        val thumbnailFields: List<CompiledSelection> =
            listOf(
                CompiledField.Builder("__typename", StringScalarType.type.notNull()).build(),
                CompiledFragment.Builder(
                    "CoremediaImage",
                    listOf("CoremediaImage")
                ).selections(PictureFields.fields)
                    .build()
            )
    }

    fun getFields() = fields
}
