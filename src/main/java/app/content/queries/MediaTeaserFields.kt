package app.content.queries

import jn.q_2
import jn.r_2
import jn.s_2
import app.content.schema.CoremediaDefinition
import app.content.schema.CoremediaRichTextFieldDefinition
import app.content.schema.IdScalarType
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

object MediaTeaserFields {

    /**
     * This must stay above fields, as object properties initialize in declaration order.
     */
    val plainTextFields = listOf(
        q_2.a_2(
            "plainText",
            StringScalarType.definition
        ).c()
    )

    /**
     * This is the same selection as ArticleTeaserFields.imageFields; both delegate to
     * CropImageQuery.fields.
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
     * The entries through "thumbnailLink" match ArticleTeaserFields.fields in order. This list
     * ends with "duration" where that one ends with "subject".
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
            "teaserText",
            CoremediaRichTextFieldDefinition.definition
        ).e(plainTextFields).c(),
        q_2.a_2(
            "thumbnailLink",
            CoremediaDefinition.definition
        ).e(imageFields).c(),
        q_2.a_2(
            "duration",
            IntScalarType.definition
        ).c()
    )
}
