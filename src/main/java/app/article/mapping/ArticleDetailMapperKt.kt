/*
 * Converts audio content into an AudioItem, keeping the duration and program id alongside the
 * common teaser fields.
 */
package app.article.mapping

import arrow.core.Either
import app.content.AudioItem
import app.content3.Audio
import kotlinx.collections.immutable.toImmutableList
import datetime.Timestamp

/**
 * Subjects that are null, lack a taxonomy or fail contributor conversion are left out. Image and
 * date fallbacks are the same as in the other mappers: an empty map and null.
 */
fun Audio.toDetailedArticle(): AudioItem =
    AudioItem(
        id = id,
        contentType = contentType,
        contentSource = contentSource,
        canonicalUrl = canonicalURL,
        shortTeaserTitle = shortTeaserTitle,
        teaserTitle = teaserTitle,
        imageUrls = thumbnailLink?.thumbnailImage?.mapCropRatios()?.getOrNull() ?: mapOf(),
        contentGenre = contentGenre,
        firstUpdatedDate = Either.catch { firstUpdated?.let { Timestamp.parse(it) } }.getOrNull(),
        lastUpdatedDate = Either.catch { lastUpdated?.let { Timestamp.parse(it) } }.getOrNull(),
        title = title,
        duration = duration,
        programId = programID,
        subjects = subject.mapNotNull { it?.subjectTaxonomy?.toContributor()?.getOrNull() }.toImmutableList(),
        imageAltText = thumbnailLink?.thumbnailImage?.alt,
    )
