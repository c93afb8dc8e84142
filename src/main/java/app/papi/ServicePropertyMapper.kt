/*
 * Flattens nullable GraphQL station-property items into PapiServiceProperty values, dropping any
 * item, property type or value that is null.
 */
package app.papi

import app.graphql.stations.GetStationPropertiesQuery

internal fun <K : Any, V : Any> Map<K?, V?>.removeNullEntries(): Map<K, V> =
    filter { it.key != null && it.value != null }
        .mapKeys { it.key!! }
        .mapValues { it.value!! }

internal fun List<GetStationPropertiesQuery.Item?>.toServiceProperties(): List<PapiServiceProperty> =
    this.mapNotNull { serviceItem ->
        val serviceId = serviceItem?.serviceId
        val propertyItems = serviceItem?.properties

        if (serviceId != null && propertyItems != null) {
            // Keys are lowercased after nulls are removed, and when two types collide, even by
            // case alone, the later entry wins. A service left with no properties is dropped, for
            // example one whose only property has a null value.
            propertyItems.associate { it?.type to it?.customValue?.value }
                .removeNullEntries()
                .mapKeys { it.key.lowercase() }
                .mapValues { it.value.toString() }
                .takeIf { it.isNotEmpty() }
                ?.let { properties ->
                    PapiServiceProperty(
                        stationId = serviceId,
                        customKeyValues = properties,
                    )
                }
        } else {
            null
        }
    }
