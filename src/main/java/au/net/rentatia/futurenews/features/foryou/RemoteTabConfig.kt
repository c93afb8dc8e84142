/*
 * Holds one remote tab's id, title and url, all required when decoded.
 */
package au.net.rentatia.futurenews.features.foryou

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTabConfig(
    val id: String,
    val title: String,
    val url: String,
)
