package app.weather3

import app.location.model.AbcRegionConstants
import app.location.model.IdTypeConstants
import app.location.model.StateConstants
import app.location.model.StringTypeConstants
import jn.q_2
import jn.s_2
import jn.w_2

/**
 * Built once when the object is first used; only locationFields is public, and the two private
 * lists are passed to its abcRegion and state entries.
 */
object LocationSchema {
    private val regionFields: List<w_2> = listOf(
        q_2.a_2("region", s_2.b(StringTypeConstants.type)).c(),
        q_2.a_2("regionName", s_2.b(StringTypeConstants.type)).c()
    )

    private val idNameFields: List<w_2> = listOf(
        q_2.a_2("id", s_2.b(IdTypeConstants.type)).c(),
        q_2.a_2("name", s_2.b(StringTypeConstants.type)).c()
    )

    val locationFields: List<w_2> = listOf(
        q_2.a_2("id", s_2.b(IdTypeConstants.type)).c(),
        q_2.a_2("suburb", s_2.b(StringTypeConstants.type)).c(),
        q_2.a_2("postcode", s_2.b(StringTypeConstants.type)).c(),
        q_2.a_2("lat", s_2.b(StringTypeConstants.type)).c(),
        q_2.a_2("long", s_2.b(StringTypeConstants.type)).c(),
        q_2.a_2("abcRegion", s_2.b(AbcRegionConstants.type)).e(regionFields).c(),
        q_2.a_2("state", s_2.b(StateConstants.type)).e(idNameFields).c()
    )
}
