/*
 * Fetches one page of a collection through TerminusClient and keeps only the items typed "Article"
 * that convert successfully. It wraps them with the page's offset, size and total in a
 * PagedResult. Failures come back as Either.Left rather than being thrown. Across calls it appends
 * returned article ids to seenIds, which getSeenIds hands out as a separate list.
 */
package justin

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import app.justin.JustInModuleItem
import app.justin.fetchItems
import app.justin.toArticle
import data.justin.JustInItem
import data.justin.PagedResult
import terminus.TerminusClient
import java.util.NoSuchElementException

class JustInRepository(
    private val collectionId: String,
    private val terminusClient: TerminusClient,
) {

    /**
     * This list is only appended to, so fetching the same page twice records its ids twice.
     */
    private val seenIds = mutableListOf<String>()

    fun getSeenIds(): List<String> {
        return seenIds.toList()
    }

    internal suspend fun getJustInItems(limit: Int, offset: Int): Either<NoSuchElementException, PagedResult> {
        val response = terminusClient.fetchItems(this.collectionId, limit, offset)
        // A failed response and a response with null items both end here, before pagination is
        // looked at.
        val justInItems = response.getOrNull()?.items
            ?: return Either.Left(NoSuchElementException("Items were null"))
        // mapItem's null (an article without justInArticle) and any Left (a non-article or a
        // failed conversion) are both dropped without a trace.
        val justInResults = justInItems
            .mapNotNull { mapItem(it) }
            .mapNotNull { it.getOrNull() }

        val page = response.getOrNull()?.pagination
            ?: return Either.Left(NoSuchElementException("Pagination is null"))

        // This runs only after the pagination check passes, so a page that returns Left adds no
        // ids.
        seenIds += justInResults.filter { it.contentType.isArticle() }.map { it.id }

        return PagedResult(
            items = justInResults,
            offset = page.offset,
            size = page.size,
            total = page.total,
        ).right()
    }

    private fun mapItem(justInModuleItem: JustInModuleItem): Either<Throwable, JustInItem>? {
        return if (justInModuleItem.contentType.isArticle()) {
            justInModuleItem.justInArticle
                ?.toArticle()
        } else {
            UnsupportedOperationException("Unsupported contentType: ${justInModuleItem.contentType}").left()
        }
    }

    /**
     * The comparison ignores case, so "article" and "ARTICLE" both count.
     */
    private fun String.isArticle(): Boolean {
        return equals("Article", ignoreCase = true)
    }
}
