/*
 * Turns a thumbnail's crop information into a map from aspect ratio to image URL.
 * resolveCropRatios picks the crop list by content type and prefers the entry keyed large. It then
 * hands that entry to matchCropRatios, and failures come back as an Either left instead of being
 * thrown.
 */
package media.crop

import app.content3.CropInfo
import app.content3.Thumbnail
import app.ui.ratio.AspectRatio
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap

val ratioLabels: Map<AspectRatio, String> =
    mapOf(
        AspectRatio.RATIO_1_1 to "1x1",
        AspectRatio.RATIO_3_2 to "3x2",
        AspectRatio.RATIO_3_4 to "3x4",
        AspectRatio.RATIO_4_3 to "4x3",
        AspectRatio.RATIO_16_9 to "16x9",
        AspectRatio.RATIO_9_16 to "9x16",
    )

/**
 * With no large entry, the first element is used, which may itself be null; an empty list gives
 * null.
 */
fun Thumbnail.Picture.preferredCropInfo(): Thumbnail.CropInfo1? =
    cropInfo.firstOrNull { it?.cropInfo?.key == "large" }
        ?: cropInfo.firstOrNull()

fun Thumbnail.preferredCropInfo(): Thumbnail.CropInfo? =
    cropInfo.firstOrNull { it?.cropInfo?.key == "large" }
        ?: cropInfo.firstOrNull()

/**
 * For example, contentType image with an empty crop list gives Left(NoSuchElementException).
 */
fun Thumbnail.resolveCropRatios(): Either<Throwable, Map<AspectRatio, String>> =
    either {
        val cropInfo =
            when (contentType) {
                "imageproxy" -> picture?.preferredCropInfo()?.cropInfo
                "image" -> preferredCropInfo()?.cropInfo
                else -> raise(UnsupportedOperationException("Unsupported contentType"))
            } ?: raise(NoSuchElementException("No cropInfo available"))

        cropInfo.matchCropRatios()
    }

fun CropInfo.matchCropRatios(): ImmutableMap<AspectRatio, String> =
    (
        buildMap {
            // Only the first entry whose ratio equals the label counts, and a null url drops that
            // ratio; for example, a 16x9 entry with url a yields RATIO_16_9 to a.
            ratioLabels.forEach { (aspectRatio, label) ->
                this@matchCropRatios.value.firstOrNull { it?.ratio == label }?.url?.let { put(aspectRatio, it) }
            }
        }
    ).toImmutableMap()
