package au.net.rentatia.recommendations3.api.models

import kotlinx.serialization.Serializable

/**
 * The body of a recommendations request; null fields are sent as null.
 */
@Serializable
data class RecommendationsRequestBody(
    val limit: Int,
    val userId: String,
    val userType: String,
    val metadata: Boolean? = null,
    val ignorePersonalData: Boolean? = null,
    val locations: List<Location>? = null,
    val postcodes: List<String>? = null,
    val contentIds: List<String>? = null,
    val showIds: List<String>? = null,
    val programIds: List<String>? = null,
    val variantId: String? = null,
    val includeCollections: List<String>? = null,
    val excludeCollections: List<String>? = null,
    val contentFilters: ContentFilters? = null,
)
