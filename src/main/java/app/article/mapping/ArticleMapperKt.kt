/*
 * Converts article content into an ArticleItem with its subjects and contributors.
 */
package app.article.mapping

import arrow.core.Either
import app.content.ArticleItem
import app.content3.Article
import kotlinx.collections.immutable.toImmutableList
import datetime.Timestamp

/**
 * toImages reads only the first contributor block. If any one person in it fails to map, getOrNull
 * gives null and the article gets no contributors at all. Subjects that fail are instead dropped
 * one at a time.
 */
fun Article.toArticle(): ArticleItem =
    ArticleItem(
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
        subjects = subject.mapNotNull { it?.subjectTaxonomy?.toContributor()?.getOrNull() }.toImmutableList(),
        contributors = contributors.mapNotNull { it?.contributor }.toImages().getOrNull().orEmpty(),
    )
