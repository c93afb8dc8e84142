package analytics2

/**
 * A collection that was shown, with its items (the collection_context entity).
 */
typealias CollectionContext = CollectionContextData

typealias CollectionContextItem = CollectionContextDataItem
