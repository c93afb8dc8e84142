/*
 * Current page position in a paged collection, with callbacks to request and clear page
 * navigation.
 */
package app.article.stateproviders

import app.article.PageProvider

data class CollectionContext(
  val currentPage: Int,
  val totalPages: Int,
  val onPageNavigationEvent: (pageNavigationEvent: PageProvider.PageNavigationEvent) -> Unit,
  val clearPageNavigationEvent: () -> Unit
)
