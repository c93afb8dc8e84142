package app.content.queries

import jn.q_2
import jn.r_2
import jn.s_2
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaRichTextFieldDefinition
import app.content.schema.CoremediaTaxonomyDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

object ArticleTeaserFields {

    /**
     * All three helper lists must stay above fields, because object properties initialize top to
     * bottom.
     */
    val plainTextFields = listOf(
        q_2.a_2(
            "plainText",
            StringScalarType.definition
        ).c()
    )

    /**
     * This is shared with FullArticleFields and MediaTeaserFields through CropImageQuery.fields.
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
        ).b(CropImageQuery.fields).a()
    )

    /**
     * This is the same taxonomy selection as FullArticleFields.taxonomyFields; each file keeps its
     * own copy.
     */
    val taxonomyFields = listOf(
        q_2.a_2(
            "__typename",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        r_2.a_2(
            "CoremediaTaxonomy",
            listOf("CoremediaTaxonomy")
        ).b(TaxonomyFields.fields).a()
    )

    /**
     * These are the FullArticleFields entries without "contentGenre" and "contributors". Adding a
     * field here does not add it to the full article list.
     */
    val fields = listOf(
        q_2.a_2(
            "id",
            s_2.b(IdScalarType.definition)).c(),
        q_2.a_2(
            "contentType",
            s_2.b(StringScalarType.definition)
        ).c(),
        q_2.a_2(
            "contentSource",
            s_2.b(StringScalarType.definition)
        ).c(),
        q_2.a_2(
            "firstUpdated",
            StringScalarType.definition
        ).c(),
        q_2.a_2(
            "lastUpdated",
            StringScalarType.definition
        ).c(),
        q_2.a_2(
            "canonicalURL",
            StringScalarType.definition
        ).c(),
        q_2.a_2(
            "teaserTitle",
            StringScalarType.definition
        ).c(),
        q_2.a_2(
            "teaserText",
            CoremediaRichTextFieldDefinition.definition
        ).e(plainTextFields).c(),
        q_2.a_2(
            "thumbnailLink",
            CoremediaDefinition.definition
        ).e(imageFields).c(),
        q_2.a_2(
            "subject",
            s_2.b(s_2.a(CoremediaTaxonomyDefinition.definition))
        ).e(taxonomyFields).c()
    )
}
