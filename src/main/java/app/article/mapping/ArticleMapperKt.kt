package app.article.mapping

import arrow.core.Either
import app.content.ArticleItem
import app.content3.Article
import kotlinx.collections.immutable.toImmutableList
import p60.k_2

/**
 * Failed crops give an empty map, and a date whose conversion throws becomes null. If one
 * contributor fails, toImages fails as a whole, so the contributor list is empty instead of
 * partial.
 */
fun Article.toArticle(): ArticleItem =
    ArticleItem(
        id = id,
        contentType = contentType,
        contentSource = contentSource,
        canonicalURL = canonicalURL,
        shortTeaserTitle = shortTeaserTitle,
        teaserTitle = teaserTitle,
        thumbnailImages = thumbnailLink?.thumbnailImage?.mapCropRatios()?.getOrNull() ?: mapOf(),
        thumbnailAltText = thumbnailLink?.thumbnailImage?.alt,
        contentGenre = contentGenre,
        firstUpdated = Either.catch { k_2.M(firstUpdated) }.getOrNull(),
        lastUpdated = Either.catch { k_2.M(lastUpdated) }.getOrNull(),
        title = title,
        subjects = subject.mapNotNull { it?.subjectTaxonomy?.toContributor()?.getOrNull() }.toImmutableList(),
        contributors = contributors.mapNotNull { it?.contributor }.toImages().getOrNull().orEmpty(),
    )
