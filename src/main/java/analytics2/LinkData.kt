package analytics2

/**
 * The link a screen, content or media event was reached through (the link_referrer entity).
 */
data class LinkData(
    val contentId: String? = null,
    val contentProvider: ContentProvider? = null,
    val contentType: String? = null,
    val itemPosition: Int? = null,
    val listPosition: Int? = null,
    val moduleLabel: String? = null,
    val moduleId: String? = null,
    val moduleContext: String? = null,
    val recipeId: String? = null,
    val trigger: String? = null,
    val variantId: String? = null,
    val fromViewId: String? = null
)
