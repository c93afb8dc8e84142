/*
 * Holds a station id with the custom key-value properties mapped from its service.
 */
package app.papi

data class PapiServiceProperty(val stationId: String, val customKeyValues: Map<String, String>)
