package analytics2

/**
 * Only contentSource, contentType and itemList are required. itemList may be empty. listPosition
 * defaults to 0 and the other fields default to null.
 */
data class CollectionContextData(
    /**
     * The source of the Data
     */
    val contentSource: ContentSource,

    /**
     * The Type of Content.
     */
    val contentType: ContentType,

    /**
     * The List of the Items which are part of the collection.
     */
    val itemList: List<CollectionContextDataItem>,

    /**
     * The content id of the collection.
     */
    val contentId: String? = null,

    /**
     * The position of the list.
     */
    val listPosition: Int = 0,

    /**
     * The Module ID of the Collection.
     */
    val moduleId: String? = null,

    /**
     * A label for the content.
     */
    val moduleLabel: String? = null,

    /**
     * The module context.
     */
    val moduleContext: String? = null,

    /**
     * A variant ID.
     */
    val variantId: String? = null
)
