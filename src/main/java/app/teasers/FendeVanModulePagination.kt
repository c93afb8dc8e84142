/*
 * Paging values carried alongside each FendeVanModule page of items.
 */
package app.teasers

data class FendeVanModulePagination(
    val offset: Int,
    val size: Int,
    val total: Int
)
