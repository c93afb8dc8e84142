/*
 * Holds a module's identity, its list position and the items it shows.
 */
package app.analytics

data class CollectionContext(
    val moduleId: String,
    val moduleLabel: String,
    val moduleContext: String,
    val listPosition: Int,
    val variantId: String?,
    val itemList: List<CollectionContextItem>,
)
