/*
 * Holds a list of positioned items, any of which may be null; each item wraps an optional
 * collection and its collection items together with a type name.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class CollectionEmbed(
    val items: List<Item?>) : Fragment.Data {

    data class Item(
        val positionNo: Int?,
        val item: Item1?,
    )

    data class Item1(
        val __typename: String,
        val collection: Collection?,
        val collectionItems: CollectionItems?,
    )
}
