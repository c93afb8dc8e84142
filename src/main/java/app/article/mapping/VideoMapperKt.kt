/*
 * Converts an external link into an ExternalLinkItem with only the common teaser fields.
 */
package app.article.mapping

import arrow.core.Either
import app.content.ExternalLinkItem
import app.content3.ExternalLink
import datetime.Timestamp

/**
 * Without a thumbnail, or when the crop mapping fails, the image map is empty. Dates that fail to
 * parse become null.
 */
fun ExternalLink.toVideo(): ExternalLinkItem = ExternalLinkItem(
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
)
