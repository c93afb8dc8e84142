package au.net.rentatia.recommendations3.api.models

import kotlinx.serialization.Serializable

/**
 * A module's recommendations as the API returns them, best first.
 */
@Serializable
data class RecommendationsResponse(
    val moduleId: String,
    val label: String = "",
    val variantId: String? = null,
    val items: List<Item> = emptyList(),
) {
    /**
     * One recommended item; badges such as "seen" mark what the user has already read.
     */
    @Serializable
    data class Item(val id: String, val recipeId: String? = null, val badges: List<String>? = null)
}
