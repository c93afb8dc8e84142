package app.content.queries

import jn.o_2
import jn.q_2
import jn.r_2
import jn.s_2
import app.content.schema.CoremediaContributorsDefinition
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaRichTextFieldDefinition
import app.content.schema.CoremediaTaxonomyDefinition
import app.content.schema.IdScalarType
import app.content.schema.StringScalarType

object FullArticleFields {

    val plainTextFields = listOf(
        q_2.a_2(
            "plainText",
            StringScalarType.definition
        ).c()
    )

    /**
     * CropImageQuery.fields is also reused by MediaTeaserFields and ArticleTeaserFields. A change
     * there reaches all three image selections.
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
     * Like plainTextFields, imageFields and taxonomyFields, this must be declared above fields,
     * because object properties initialize top to bottom.
     */
    val contributorFields = listOf(
        q_2.a_2(
            "__typename",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        r_2.a_2(
            "CoremediaContributors",
            listOf("CoremediaContributors")
        ).b(ContributorItemsQuery.fields).a()
    )

    /**
     * This repeats the ArticleTeaserFields entries in the same order and adds "contentGenre" and
     * "contributors". Edits meant for both lists have to be made in both files.
     */
    val fields = listOf(
        q_2.a_2(
            "id",
            s_2.b(
                IdScalarType.definition
            )
        ).c(),
        q_2.a_2(
            "contentType",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        q_2.a_2(
            "contentSource",
            s_2.b(
                StringScalarType.definition
            )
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
            "contentGenre",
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
            s_2.b(
                s_2.a(
                    CoremediaTaxonomyDefinition.definition
                )
            )
        ).e(taxonomyFields).c(),
        q_2.a_2(
            "contributors",
            s_2.b(
                s_2.a(
                    CoremediaContributorsDefinition.definition
                )
            )
        ).b(
            listOf(
                o_2.a_2(
                    "roleName",
                    "author"
                ).a()
            )
        ).e(contributorFields).c()
    )

}
