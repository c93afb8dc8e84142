package app.content.queries

import jn.q_2
import jn.r_2
import jn.s_2
import app.content.schema.CoremediaDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

object ArticleFields2 {

    /**
     * This must stay above fields, because object properties initialize in declaration order. It
     * uses PictureFields.fields rather than CropImageQuery.fields, so article images get a
     * different shape from teaser images.
     */
    val imageFields = listOf(
        q_2.a_2(
            "__typename",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        r_2.a_2(
            "CoremediaImage",
            listOf("CoremediaImage")
        ).b(PictureFields.fields).a()
    )

    /**
     * "CoremediaArticle" appears in three separate entries, one per shared list, so each list can
     * change on its own.
     */
    val fields = listOf(
        q_2.a_2(
            "__typename",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        q_2.a_2(
            "id",
            s_2.b(
                IdScalarType.definition
            )
        ).c(),
        r_2.a_2(
            "CoremediaArticle",
            listOf("CoremediaArticle")
        ).b(
            ContentSourceSelections.fields
        ).a(),
        r_2.a_2(
            "CoremediaArticle",
            listOf("CoremediaArticle")
        ).b(
            TitleSelections.fields
        ).a(),
        q_2.a_2(
            "thumbnailLink",
            CoremediaDefinition.definition
        ).e(imageFields).c(),
        r_2.a_2(
            "CoremediaArticle",
            listOf("CoremediaArticle")
        ).b(
            UpdatedDatesSelections.fields
        ).a()
    )
}
