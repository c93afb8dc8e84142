package app.content.queries

import jn.q_2
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

object BasicSummaryFields {

    /**
     * This is identical to CoreSummaryFields.fields, entry for entry and in the same order. The
     * two lists are separate, so an edit must be repeated to keep them alike.
     */
    val fields = listOf(
        q_2.a_2(
            "title",
            StringScalarType.definition
        ).c(),
        q_2.a_2(
            "teaserTitle",
            StringScalarType.definition
        ).c(),
        q_2.a_2(
            "shortTeaserTitle",
            StringScalarType.definition
        ).c(),
        q_2.a_2(
            "lang",
            StringScalarType.definition
        ).c(),
        q_2.a_2(
            "infoSource",
            StringScalarType.definition
        ).c(),
        q_2.a_2(
            "importance",
            IntScalarType.definition
        ).c(),
        q_2.a_2(
            "canonicalURL",
            StringScalarType.definition
        ).c(),
        q_2.a_2(
            "canonicalURI",
            StringScalarType.definition
        ).c()
    )

}
