package au.net.rentatia.recommendations3.models

/**
 * A module's recommendations; items keep the API's order.
 */
data class Recommendations(
    val moduleId: String,
    val label: String,
    val variantId: String?,
    val items: Set<RecommendationsItem>,
)
