package app.article.mapping

import arrow.core.Either
import app.content.AudioItem
import app.content3.Audio
import kotlinx.collections.immutable.toImmutableList
import p60.k_2

/**
 * Missing or failed crops give an empty map, and a date whose conversion throws becomes null.
 * Subjects that are null or fail to map are left out.
 */
fun Audio.toDetailedArticle(): AudioItem =
    AudioItem(
        id = id,
        contentType = contentType,
        contentSource = contentSource,
        canonicalURL = canonicalURL,
        shortTeaserTitle = shortTeaserTitle,
        teaserTitle = teaserTitle,
        thumbnailImages = thumbnailLink?.thumbnailImage?.mapCropRatios()?.getOrNull() ?: mapOf(),
        contentGenre = contentGenre,
        firstUpdated = Either.catch { k_2.M(firstUpdated) }.getOrNull(),
        lastUpdated = Either.catch { k_2.M(lastUpdated) }.getOrNull(),
        title = title,
        duration = duration,
        programID = programID,
        subject = subject.mapNotNull { it?.subjectTaxonomy?.toContributor()?.getOrNull() }.toImmutableList(),
        thumbnailAltText = thumbnailLink?.thumbnailImage?.alt,
    )
