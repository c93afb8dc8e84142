/*
 * Serializable filter that maps each string key to a list of string values.
 */
package au.net.rentatia.recommendations3.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ContentFilter(val terms: Map<String,List<String>>)
