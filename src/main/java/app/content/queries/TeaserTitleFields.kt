package app.content.queries

import jn.q_2
import app.content.schema.StringScalarType

object TeaserTitleFields {

    /**
     * Its single entry, "teaserTitle", is also the second entry of both summary lists.
     */
    val fields = listOf(
        q_2.a_2(
            "teaserTitle",
            StringScalarType.definition
        ).c()
    )

}
