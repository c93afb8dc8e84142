package app.article.mapping

import arrow.core.Either
import app.content.ExternalLinkItem
import app.content3.ExternalLink
import p60.k_2

/**
 * Missing or failed crops give an empty map, and a date whose conversion throws becomes null
 * rather than failing the item.
 */
fun ExternalLink.toVideo(): ExternalLinkItem = ExternalLinkItem(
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
)
