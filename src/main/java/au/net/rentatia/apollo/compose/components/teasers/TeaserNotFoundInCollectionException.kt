package au.net.rentatia.apollo.compose.components.teasers

/**
 * Exception thrown when a teaser can't be found in the collection based on the specified ID.
 */
class TeaserNotFoundInCollectionException(
    val id: String,
    val collectionIds: List<String>,
) : Exception() {
    /**
     * Lists every ID in the collection, so the message grows with the collection's size.
     */
    override val message: String
        get() = "Could not find teaser with ID: $id in collection. IDs in collection: $collectionIds"
}
