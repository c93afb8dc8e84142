package au.net.rentatia.recommendations3.models

/**
 * One recommended item: its content id, the recipe that picked it and its badges.
 */
data class RecommendationsItem(val itemId: String, val recipeId: String?, val badges: List<String>?)
