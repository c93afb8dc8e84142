/*
 * Turns saved item records into full saved items, serving repeats from an in-memory cache and
 * fetching the rest by content type. Each getSavedItems call resolves every record, drops
 * failures, then replaces the cache.
 */
package app.saved2

import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import app.saved.mapper.fetchSavedArticle
import app.saved.mapper.fetchSavedRecipe
import app.saveditem.SavedItem
import app.saveditem.SavedItemData
import terminus.TerminusClient
import kotlinx.collections.immutable.ImmutableList

class SavedRepository(
    private val terminusClient: TerminusClient
) {

    /**
     * Holds the result of the latest getSavedItems call and is replaced wholesale, so items
     * missing from the latest input are forgotten.
     */
    private var cachedItems: List<SavedItem> = mutableListOf()

    private companion object {
        fun String.isArticle() = this.equals("Article", ignoreCase = true)
        fun String.isRecipe() = this.equals("Recipe", ignoreCase = true)
    }

    /**
     * A match needs equal id and equal content type, compared case-sensitively, unlike the
     * case-insensitive checks in fetchItem.
     */
    private fun List<SavedItem>.findItem(id: String, contentType: String): SavedItem? =
        find { item ->
            item.id == id && item.contentType == contentType
        }

    internal suspend fun getSavedItems(
        savedItemsDataList: ImmutableList<SavedItemData>
    ): Either<Throwable, List<SavedItem>> =
        either {
            val itemsList = savedItemsDataList
                .map { savedItem ->
                    val savedItemId = savedItem.id
                    val savedItemContentType = savedItem.contentType

                    val savedItemsmatch = cachedItems.findItem(savedItemId, savedItemContentType)

                    // Cache hits skip fetching; any Left from fetchItem, such as an unsupported
                    // content type, is dropped by the mapNotNull below, so the result can be
                    // shorter than the input.
                    savedItemsmatch?.let { Either.Right(it) }
                        ?: fetchItem(savedItemId, savedItemContentType)
                }.mapNotNull { either ->
                    either.getOrNull()
                }
            cachedItems = itemsList.toMutableList()
            itemsList
        }

    private suspend fun fetchItem(id: String, contentType: String): Either<Throwable, SavedItem> =
        when {
            contentType.isArticle() -> {
                terminusClient.fetchSavedArticle(id)
            }

            contentType.isRecipe() -> {
                terminusClient.fetchSavedRecipe(id)
            }

            else -> {
                UnsupportedOperationException("Unsupported contentType: $contentType").left()
            }
        }
}
