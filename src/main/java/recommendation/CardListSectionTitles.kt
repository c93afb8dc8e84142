package recommendation

/**
 * A recommendations module's answer: its label and ids, and the recommended content, each named by
 * a "source://docType/id" rid.
 */
class CardListSectionTitles(val moduleId: String?, val variantId: String?, val label: String?, val items: List<Item>) {
    class Item(val rid: String, val recipeId: String)
}
