/*
 * Carries a collection's current page, page count and the callbacks that send and clear page
 * navigation events.
 */
package app.article.state

import app.article.ui.PageNavigator.PageNavigationEvent

data class CollectionContext(
    val currentPage: Int,
    val totalPages: Int,
    val onPageNavigationEvent: (PageNavigationEvent) -> Unit,
    val clearPageNavigationEvent: () -> Unit
)
