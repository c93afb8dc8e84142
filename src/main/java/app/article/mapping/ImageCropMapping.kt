package app.article.mapping

import app.content.ImageRatio
import app.content3.ThumbnailCropInfo
import app.content3.ThumbnailImage
import arrow.core.Either
import arrow.core.raise.either
import java.util.NoSuchElementException
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap

/**
 * Only ratios listed here can appear in a crop map, and each label must equal the ratio string on
 * the crop values.
 */
internal val ratioLabels: Map<ImageRatio, String> =
    mapOf(
        ImageRatio.RATIO_1_1 to "1x1",
        ImageRatio.RATIO_3_2 to "3x2",
        ImageRatio.RATIO_3_4 to "3x4",
        ImageRatio.RATIO_4_3 to "4x3",
        ImageRatio.RATIO_16_9 to "16x9",
        ImageRatio.RATIO_9_16 to "9x16",
    )

/**
 * Prefers the crop info keyed large, else the first entry, which may be null; an empty list gives
 * null.
 */
internal fun ThumbnailImage.Picture.preferredCropInfo(): ThumbnailImage.CropInfoRef? {
    return cropInfo.find { it?.thumbnailCropInfo?.key == "large" }
        ?: cropInfo.firstOrNull()
}

internal fun ThumbnailImage.preferredCropInfo(): ThumbnailImage.CropInfo? {
    // Pick the key: large crop info available
    return cropInfo.find { it?.thumbnailCropInfo?.key == "large" }
        ?: cropInfo.firstOrNull()
}

/**
 * contentType picks the lookup path; unknown types and missing crop info end as Left, which
 * callers turn into an empty map.
 */
internal fun ThumbnailImage.mapCropRatios(): Either<Throwable, Map<ImageRatio, String>> {
    return either {
        val cropInfo =
            when (contentType) {
                // imageProxy images need to select the picture then the crop info
                "imageproxy" -> picture?.preferredCropInfo()?.thumbnailCropInfo
                // standard image, just need the crop info
                "image" -> preferredCropInfo()?.thumbnailCropInfo
                else -> raise(UnsupportedOperationException("Unsupported contentType"))
            }

        (cropInfo ?: raise(NoSuchElementException("No cropInfo available")))
            .toRatioMap()
    }
}

/**
 * Ratios with no matching url are left out, so the map may be empty.
 */
internal fun ThumbnailCropInfo.toRatioMap(): ImmutableMap<ImageRatio, String> {
    return buildMap {
        ratioLabels.entries.forEach { (imageRatio, label) ->
            val url = value.find { it?.ratio == label }?.url
            if (url != null) {
                put(imageRatio, url)
            }
        }
    }.toImmutableMap()
}
