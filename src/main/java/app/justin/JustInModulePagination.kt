/*
 * Gives a page's offset, its size and the overall total.
 */
package app.justin

data class JustInModulePagination(
    val offset: Int,
    val size: Int,
    val total: Int,
)
