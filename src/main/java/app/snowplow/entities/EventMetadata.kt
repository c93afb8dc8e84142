/*
 * Holds event metadata fields; only environment and version are required.
 */
package app.snowplow.entities

data class EventMetadata(
    val environment:Environment,
    val version:String,
    val format:String? = null,
    val name:String? = null,
    val vendor:String? = null
)
