/*
 * One page of possibly null teaser items plus its paging values.
 */
package app.teasers

data class FendeVanModule(
    val items: List<FendeVanModuleItem?>,
    val pagination: FendeVanModulePagination,
)
