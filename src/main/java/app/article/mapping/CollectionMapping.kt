/*
 * Maps teasers and their targets to content items. toCollectionArticle copies a teaser's fields
 * and resolves its target through toNewsItemResult. That function picks whichever target variant
 * is set and returns an error when none is.
 */
package app.article.mapping

import app.content.ContentItem
import app.content.TeaserItem
import app.content3.Teaser
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.collections.immutable.toImmutableList

/**
 * Variants are checked in the order below, so if several are set only the first non-null one is
 * mapped.
 */
internal fun Teaser.Target2.toNewsItemResult(): Either<Throwable, ContentItem> =
    either {
        // When every variant is null, raise short-circuits the either block into a Left holding
        // UnsupportedOperationException.
        when {
            article != null -> article.toArticle()
            audio != null -> audio.toDetailedArticle()
            collection != null -> collection.toArticleWithItems()
            externalLink != null -> externalLink.toVideo()
            recipe != null -> recipe.toArticle()
            video != null -> video.toVideoModel()
            else -> raise(UnsupportedOperationException("Unsupported item"))
        }
    }

internal fun Teaser.toCollectionArticle(): TeaserItem {
    // Unlike recipes, teasers carry their own content genre; a missing, unsupported or failing
    // target leaves target null rather than failing the teaser.
    return TeaserItem(
        id = id,
        contentType = contentType,
        contentSource = contentSource,
        canonicalUrl = canonicalURL,
        shortTeaserTitle = shortTeaserTitle,
        teaserTitle = teaserTitle,
        imageUrls = thumbnailLink?.thumbnailImage?.mapCropRatios()?.getOrNull() ?: emptyMap(),
        imageAltText = thumbnailLink?.thumbnailImage?.alt,
        contentGenre = contentGenre,
        firstUpdatedDate = Either.catch { firstUpdated?.let { datetime.Timestamp.parse(it) } }.getOrNull(),
        lastUpdatedDate = Either.catch { lastUpdated?.let { datetime.Timestamp.parse(it) } }.getOrNull(),
        title = title,
        subjects = subject.mapNotNull { it?.subjectTaxonomy?.toContributor()?.getOrNull() }.toImmutableList(),
        target = target?.toNewsItemResult()?.getOrNull(),
    )
}
