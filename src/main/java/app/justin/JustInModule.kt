/*
 * Holds one page of Just In items together with its pagination.
 */
package app.justin

data class JustInModule(
    val items: List<JustInModuleItem>,
    val pagination: JustInModulePagination,
)
