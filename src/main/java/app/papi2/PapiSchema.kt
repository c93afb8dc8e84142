/*
 * Builds the Apollo compiled selection tree for a PapiServices query: key/value fields sit under
 * properties, properties under services, and services under items. Only rootFields is public, and
 * each private list exists only to be passed as the selections of its parent field.
 */
package app.papi2

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import papi.types.AnyType
import papi.types.BooleanType
import papi.types.KeyValueType
import papi.types.PapiPropertyType
import papi.types.PapiServiceType
import papi.types.PapiServicesType
import papi.types.StringType

/**
 * Kotlin initialises object properties in textual order, so each list must stay declared below the
 * lists it nests, or it would read null. Nesting runs root, items, services, properties, key/value.
 */
object PapiSchema {
    /**
     * Both fields are non-null, and value uses AnyType, so no single scalar type is fixed for it.
     */
    private val keyValueFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("key", StringType.getType().notNull()).build(),
        CompiledField.Builder("value", AnyType.getType().notNull()).build(),
    )

    /**
     * customValue is nullable and reuses the key/value selection. user is a non-null list whose
     * elements stay nullable, because notNull wraps the list rather than StringType.
     */
    private val propertyFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("customValue", KeyValueType.getType()).selections(keyValueFields).build(),
        CompiledField.Builder("value", BooleanType.getType()).build(),
        CompiledField.Builder("user", StringType.getType().list().notNull()).build(),
        CompiledField.Builder("type", StringType.getType()).build(),
    )

    private val serviceFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("serviceID", StringType.getType()).build(),
        CompiledField.Builder(
            "properties",
            PapiPropertyType.getType().list().notNull(),
        ).selections(propertyFields).build(),
    )

    private val itemFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "items",
            PapiServiceType.getType().list().notNull(),
        ).selections(serviceFields).build(),
    )

    /**
     * PapiServices itself is nullable, while the items list under it is non-null.
     */
    val rootFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("PapiServices", PapiServicesType.getType())
            .selections(itemFields).build(),
    )
}
