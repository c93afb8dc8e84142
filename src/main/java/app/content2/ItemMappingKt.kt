/*
 * Maps content3 query results into content2 values. Image URLs are picked by content type:
 * "imageproxy" reads the crop through the wrapped picture, "image" reads its own crop, and any
 * other type gives null. The chosen crop's first entry's first url is then returned. A query item
 * becomes one Content subtype.
 */
package app.content2

import app.content3.FeatureCrop
import app.content3.Images
import app.content3.ThumbnailCrop

fun Images.toImageUrl(): String? =
    when (this.contentType) {
        "imageproxy" -> this.picture?.featureCrop?.let { firstRenditionUrl(it) }
        "image" -> firstRenditionUrl(this.featureCrop)
        else -> null
    }

fun Images.toLargeImageUrl(): String? =
    when (this.contentType) {
        "imageproxy" -> this.picture?.thumbnailCrop?.let { firstSourceUrl(it) }
        "image" -> firstSourceUrl(this.thumbnailCrop)
        else -> null
    }

/**
 * Null when the feature list is empty, its first entry has no value list, or that list is empty.
 */
private fun firstRenditionUrl(featureCropList: FeatureCrop): String? =
    featureCropList.feature
        .firstOrNull()
        ?.value
        ?.firstOrNull()
        ?.url

private fun firstSourceUrl(thumbnailCrop: ThumbnailCrop): String? =
    thumbnailCrop.thumb
        .firstOrNull()
        ?.value
        ?.firstOrNull()
        ?.url

internal fun QueryItem.toContent(): Content? =
    when {
        onArticle != null -> onArticle.toArticle()
        onAudio != null -> onAudio.toAudio()
        onTeaser != null -> onTeaser.toTeaser()
        onVideo != null -> onVideo.toVideo()
        else -> null
    }
