package analytics2

/**
 * Tracks the given Content Relationship.
 */
data class CollectionContextDataItem(
    /**
     * The unique Id of the content.
     */
    val contentId: String,

    /**
     * The source of the Data
     */
    val contentSource: ContentSource,

    /**
     * The Type of Content.
     */
    val contentType: ContentType,

    /**
     * The recipe id.
     */
    val recipeId: String? = null
)
