package app.content.queries

import jn.q_2
import app.content.schema.IntScalarType
import app.content.schema.StringScalarType

object CoreSummaryFields {

    /**
     * This holds exactly the same eight entries, in the same order, as BasicSummaryFields.fields.
     * Changing one list leaves the other unchanged.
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
