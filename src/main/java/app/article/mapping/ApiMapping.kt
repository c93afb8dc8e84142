/*
 * Converts a Video content record into a VideoItem, and each VideoRendition into a VideoMedia.
 * Plain fields are copied as they are. Fields that cannot be read become null, empty or are
 * dropped, so one bad part never fails the whole item. Bad parts include a timestamp that fails to
 * parse, a thumbnail whose crop mapping fails, and a rendition or subject that fails to convert.
 */
package app.article.mapping

import app.content.VideoItem
import app.content.VideoMedia
import app.content3.Video
import app.content3.VideoRendition
import datetime.Timestamp
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import kotlinx.collections.immutable.toImmutableList

internal fun Video.toVideoModel(): VideoItem {
    val id = id
    val contentType = contentType
    val contentSource = contentSource
    val canonicalUrl = canonicalURL
    val shortTeaserTitle = shortTeaserTitle
    val teaserTitle = teaserTitle
    // Falls back to the first related item that carries a thumbnail image
    val thumbnailImage =
        thumbnailLink?.thumbnailImage
            ?: relatedItems.firstNotNullOfOrNull { it?.thumbnailImage }
    // With no image, or when the crop mapping fails, imageUrls gets an empty value rather than
    // null.
    val thumbnailUrl = thumbnailImage?.mapCropRatios()?.getOrNull().orEmpty()
    // Alt text is read only from thumbnailLink, so an image taken from a related item comes with
    // null alt text.
    val thumbnailAltText = thumbnailLink?.thumbnailImage?.alt
    val genre = contentGenre
    // A missing string and a string that makes Timestamp.parse throw both end up as null.
    val firstUpdated = Either.catch { firstUpdated?.let { Timestamp.parse(it) } }.getOrNull()
    val lastUpdated = Either.catch { lastUpdated?.let { Timestamp.parse(it) } }.getOrNull()
    val title = title
    val duration = duration
    // Null renditions, and renditions missing any required field, are skipped without error.
    val mediaRenditions = renditions.mapNotNull { it?.videoRendition?.toRendition()?.getOrNull() }
    val subjects = subject
        .mapNotNull { it?.subjectTaxonomy?.toContributor()?.getOrNull() }
        .toImmutableList()
    return VideoItem(
        id = id,
        contentType = contentType,
        contentSource = contentSource,
        canonicalUrl = canonicalUrl,
        shortTeaserTitle = shortTeaserTitle,
        teaserTitle = teaserTitle,
        imageUrls = thumbnailUrl,
        imageAltText = thumbnailAltText,
        contentGenre = genre,
        firstUpdatedDate = firstUpdated,
        lastUpdatedDate = lastUpdated,
        title = title,
        duration = duration,
        media = mediaRenditions,
        subjects = subjects
    )
}

/**
 * Each ensureNotNull raises inside the either block, so the first null field ends the build. For
 * example, with bitrate set and url null, the result is Left(NoSuchElementException("url was
 * null")), and width and height are never checked.
 */
internal fun VideoRendition.toRendition(): Either<Throwable, VideoMedia> = either {
    VideoMedia(
        bitrate = ensureNotNull(bitrate) { NoSuchElementException("bitrate was null") }.toInt(),
        url = ensureNotNull(url) { NoSuchElementException("url was null") },
        width = ensureNotNull(width) { NoSuchElementException("width was null") }.toInt(),
        height = ensureNotNull(height) { NoSuchElementException("height was null") }.toInt(),
    )
}
