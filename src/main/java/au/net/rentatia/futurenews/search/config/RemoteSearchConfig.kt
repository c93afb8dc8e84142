/*
 * kotlinx-serializable holder pairing a schema version string with a filter query string.
 */
package au.net.rentatia.futurenews.search.config

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSearchConfig(
    val schemaVersion: String,
    val filterQuery: String
)
