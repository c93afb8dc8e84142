package app.content3

import jn.f0_2

data class CollectionItems(
    val items: List<Item>
) : f0_2.a_2 {
    /**
     * The type is written in full as app.content3.Item because this nested class is also named
     * Item.
     */
    data class Item(
        val __typename: String,
        val item: app.content3.Item
    )
}
