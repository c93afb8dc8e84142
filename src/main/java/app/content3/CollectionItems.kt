/*
 * Fragment data for a list of nullable entries, each pairing __typename with an Item.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class CollectionItems(
    val items: List<Item?>
) : Fragment.Data {
    data class Item(
        val __typename: String,
        val item: app.content3.Item
    )
}
