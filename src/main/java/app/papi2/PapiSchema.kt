package app.papi2

import jn.q_2
import jn.s_2
import jn.w_2
import papi.types.AnyType
import papi.types.BooleanType
import papi.types.KeyValueType
import papi.types.PapiPropertyType
import papi.types.PapiServiceType
import papi.types.PapiServicesType
import papi.types.StringType

/**
 * Kotlin initialises object properties in textual order, so each list must stay declared below the
 * lists it nests, or it would read null. Nesting runs root, items, services, events, key/value.
 */
object PapiSchema {
    private val keyValueFields: List<w_2> = listOf(
        q_2.a_2("key", s_2.b(StringType.type)).c(),
        q_2.a_2("value", s_2.b(AnyType.type)).c(),
    )

    private val eventFields: List<w_2> = listOf(
        q_2.a_2("customValue", KeyValueType.type).e(keyValueFields).c(),
        q_2.a_2("value", BooleanType.type).c(),
        q_2.a_2("user", s_2.b(s_2.a(StringType.type))).c(),
        q_2.a_2("type", StringType.type).c(),
    )

    private val serviceFields: List<w_2> = listOf(
        q_2.a_2("serviceID", StringType.type).c(),
        q_2.a_2(
            "properties",
            s_2.b(s_2.a(PapiPropertyType.type)),
        ).e(eventFields).c(),
    )

    private val itemFields: List<w_2> = listOf(
        q_2.a_2(
            "items",
            s_2.b(s_2.a(PapiServiceType.type)),
        ).e(serviceFields).c(),
    )

    val rootFields: List<w_2> = listOf(
        q_2.a_2("PapiServices", PapiServicesType.type)
            .e(itemFields).c(),
    )
}
