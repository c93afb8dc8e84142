package data.justin

/**
 * One page of results, kept together with the total item count.
 */
data class PagedResult(
    val items: List<JustInItem>,
    val offset: Int,    // the index of the first item in this result page
    val size: Int,      // the number of items in this page of results
    val total: Int,     // the total number of items
)
