package app.content.queries

import app.content.schema.CoremediaDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType
import jn.q_2
import jn.r_2
import jn.s_2
import jn.w_2

class ContentRecipeSelections {

    companion object {
        val instance by lazy { ContentRecipeSelections() }

        const val fieldCount = 8

        /**
         * All three CoremediaRecipe entries share the same name and type list. Each one carries a
         * different field set: ContentMetadataSelections, TitleFragment and
         * PublicationDatesFragment.
         */
        val fields: List<w_2> by lazy {
            listOf(
                q_2.a_2(
                    "__typename",
                    s_2.b(StringScalarType.type)
                ).c(),
                q_2.a_2("id", s_2.b(IdScalarType.type)).c(),
                r_2.a_2(
                    "CoremediaRecipe",
                    listOf("CoremediaRecipe")
                ).b(ContentMetadataSelections.instance.getFields())
                    .a(),
                r_2.a_2(
                    "CoremediaRecipe",
                    listOf("CoremediaRecipe")
                ).b(TitleFragment.instance.getFields())
                    .a(),
                q_2.a_2("thumbnailLink", CoremediaDefinition.type)
                    .e(thumbnailFields)
                    .c(),
                r_2.a_2(
                    "CoremediaRecipe",
                    listOf("CoremediaRecipe")
                ).b(PublicationDatesFragment.instance.getFields())
                    .a()
            )
        }

        /**
         * This list is eager, so PictureFields.instance.getFields() runs when the companion first
         * loads. __typename sits beside the CoremediaImage entry so the result names its concrete
         * type.
         */
        val thumbnailFields: List<w_2> =
            listOf(
                q_2.a_2("__typename", s_2.b(StringScalarType.type)).c(),
                r_2.a_2(
                    "CoremediaImage",
                    listOf("CoremediaImage")
                ).b(PictureFields.instance.getFields())
                    .a()
            )
    }

    fun getFields() = fields
}
