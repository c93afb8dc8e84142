package app.content.queries

import jn.q_2
import jn.r_2
import jn.s_2
import app.content.schema.CoremediaCropInfoDefinition
import app.content.schema.CoremediaImageDefinition
import app.content.schema.StringScalarType

object CropImageQuery {

    /**
     * cropInfoType and cropInfoFields hold identical entries, but fields uses the first and
     * pictureFields the second. Editing one copy leaves the other unchanged.
     */
    val cropInfoType = listOf(
        q_2.a_2(
            "__typename",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        r_2.a_2(
            "CoremediaCropInfo",
            listOf("CoremediaCropInfo")
        ).b(RatioUrlKeyValueFields.fields).a()
    )

    val cropInfoFields = listOf(
        q_2.a_2(
            "__typename",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        r_2.a_2(
            "CoremediaCropInfo",
            listOf("CoremediaCropInfo")
        ).b(RatioUrlKeyValueFields.fields).a()
    )

    /**
     * This must stay below cropInfoFields, and fields must stay below both lists. Object
     * properties initialize top to bottom, so a reference to a later property would read null.
     */
    val pictureFields = listOf(
        q_2.a_2(
            "contentType",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        q_2.a_2(
            "cropInfo",
            s_2.b(
                s_2.a(
                    CoremediaCropInfoDefinition.definition
                )
            )
        ).e(cropInfoFields).c()
    )

    /**
     * "cropInfo" appears here and again inside "picture", each time with its own list.
     */
    val fields = listOf(
        q_2.a_2(
            "contentType",
            s_2.b(
                StringScalarType.definition
            )
        ).c(),
        q_2.a_2(
            "cropInfo",
            s_2.b(
                s_2.a(
                    CoremediaCropInfoDefinition.definition
                )
            )
        ).e(cropInfoType).c(),
        q_2.a_2(
            "picture",
            CoremediaImageDefinition.definition
        ).e(pictureFields).c(),
        q_2.a_2(
            "alt",
            StringScalarType.definition
        ).c()
    )

}
