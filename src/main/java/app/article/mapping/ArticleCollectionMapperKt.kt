/*
 * Maps collection data into CollectionItem values, copying the shared teaser fields and parsing
 * the two timestamps. toCollectionResult requires both the collection and its item list, converts
 * each embedded entry through toItemResult, and passes the entries that convert to
 * toArticleWithItems.
 */
package app.article.mapping

import arrow.core.Either
import arrow.core.raise.either
import app.content.CollectionItem
import app.content.ContentItem
import app.content3.Collection as CollectionData
import app.content3.CollectionEmbed
import app.content3.CollectionItems
import kotlinx.collections.immutable.toImmutableList
import datetime.Timestamp
import java.util.NoSuchElementException

/**
 * A missing thumbnail or a failed crop mapping gives an empty image map, and a date that cannot be
 * parsed becomes null rather than throwing.
 */
fun CollectionData.toArticleWithItems(items: List<ContentItem>? = null): CollectionItem =
    CollectionItem(
        id = id,
        contentType = contentType,
        contentSource = contentSource,
        canonicalUrl = canonicalURL,
        shortTeaserTitle = shortTeaserTitle,
        teaserTitle = teaserTitle,
        imageUrls = thumbnailLink?.thumbnailImage?.mapCropRatios()?.getOrNull() ?: mapOf(),
        imageAltText = thumbnailLink?.thumbnailImage?.alt,
        contentGenre = contentGenre,
        firstUpdatedDate = Either.catch { firstUpdated?.let { Timestamp.parse(it) } }.getOrNull(),
        lastUpdatedDate = Either.catch { lastUpdated?.let { Timestamp.parse(it) } }.getOrNull(),
        title = title,
        items = items,
    )

fun CollectionEmbed.Item1.toCollectionResult(): Either<NoSuchElementException, CollectionItem> = either {
    val collection: CollectionData = collection ?: raise(NoSuchElementException("collection was null"))
    val items: List<CollectionItems.Item?> = collectionItems?.items ?: raise(NoSuchElementException("items was null"))
    // Null entries and entries whose conversion fails are dropped, so three entries with one
    // failure give two items.
    val itemList: List<ContentItem> = items.mapNotNull { embedItem -> embedItem?.item?.toItemResult()?.getOrNull() }.toImmutableList()

    collection.toArticleWithItems(items = itemList)
}
