/*
 * Serializable wrapper for a list of filters; the empty companion lets extension functions be
 * declared on it.
 */
package au.net.rentatia.recommendations3.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ContentFilters(val filter: List<ContentFilter>) {
    companion object
}
