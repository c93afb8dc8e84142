/*
 * Turns content items into card list items and story packages, returning failures as Either values
 * instead of throwing. Both list functions reuse toCardListSectionItem and silently drop any entry
 * whose conversion fails.
 */
package topstories

import app.content.AudioItem
import app.content.CollectionItem
import app.content.ContentItem
import app.content.VideoItem
import app.link.AppLink
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.datetime.Instant
import au.net.rentatia.dls2.articlelist.CardListSectionItem
import au.net.rentatia.dls2.articlelist.CardListSectionStoryPackage

/**
 * True only when lastUpdatedDate is set and after firstUpdatedDate; a null lastUpdatedDate always
 * gives false.
 */
fun ContentItem.isUpdated(): Boolean {
    // When firstUpdatedDate is null the comparison is against the distant past, so any set
    // lastUpdatedDate counts as updated.
    return lastUpdatedDate?.let { it > (firstUpdatedDate ?: Instant.DISTANT_PAST) } ?: false
}

fun ContentItem.toCardListSectionItem(): Either<Throwable, CardListSectionItem> = either {
    // The teaser title is used before the title; if both are null the result is a Left, not a
    // thrown exception.
    CardListSectionItem(
        teaserTitle ?: title ?: raise(IllegalArgumentException("teaserTitle or title must not be null")),
        if (isUpdated()) lastUpdatedDate else firstUpdatedDate,
        isUpdated(),
        AppLink.ArticleLink(listOf(id), null).uri,
        when (this@toCardListSectionItem) {
            is AudioItem -> {
                CardListSectionItem.RichMediaType.AUDIO
            }
            is VideoItem -> {
                if (media.isNotEmpty()) {
                    CardListSectionItem.RichMediaType.VIDEO
                } else {
                    CardListSectionItem.RichMediaType.NONE
                }
            }
            else -> {
                CardListSectionItem.RichMediaType.NONE
            }
        },
        this@toCardListSectionItem
    )
}

/**
 * Collections with non-null items are left for toStoryPackages; a collection whose items are null
 * is kept and mapped as a plain card.
 */
fun List<ContentItem>.toCardListSectionItems(): List<CardListSectionItem> = filterNot { it is CollectionItem && it.items != null }
    .mapNotNull { it.toCardListSectionItem().getOrNull() }

fun CollectionItem.toStoryPackage(position: Int): Either<Throwable, CardListSectionStoryPackage> = either {
    CardListSectionStoryPackage(
        id,
        teaserTitle ?: title ?: raise(IllegalArgumentException("teaserTitle or title must not be null")),
        position,
        (items ?: raise(IllegalArgumentException("items must not be null"))).map {
            // bindAll makes the whole package a Left as soon as one child fails to convert.
            it.toCardListSectionItem()
        }.bindAll()
    )
}

fun List<ContentItem>.toStoryPackages(): List<CardListSectionStoryPackage> = filterNot {
    // Filtering happens before indexing, so position also counts kept non-collection items: for
    // [article, collection] the collection gets position 1.
    it is CollectionItem && (it.items?.isEmpty() ?: true)
}.mapIndexedNotNull { index, contentItem ->
    (contentItem as? CollectionItem)?.toStoryPackage(index)?.getOrNull()
}
