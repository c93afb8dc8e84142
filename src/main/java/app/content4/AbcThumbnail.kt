/*
 * Builds a thumbnail that maps each supported aspect ratio to a list of images. Images come from
 * three sources on an ImageItem: the complete list, the crop lists and the single URLs for each
 * ratio. The complete and crop lists are grouped by ratio first. selectImages then picks one
 * source for each ratio.
 */
package app.content4

import app.api.model.ImageItem

data class AbcThumbnail(
    val images: Map<AspectRatio, List<Image?>?>,
    val caption: String?,
    val alt: String?
) {
    companion object {
        fun from(imageInfo: ImageItem): AbcThumbnail {
            val caption = imageInfo.caption
            val alt = imageInfo.alt
            // Stays null when there is no complete list, so selectImages moves straight to the
            // crops.
            var completeMap: Map<AspectRatio, List<Image>>? = null
            val cropsMap: Map<AspectRatio, List<Image>>

            val complete = imageInfo.complete;
            if (complete != null) {
                // Images whose ratio matches no AspectRatio are grouped under a null key.
                // filterKeys then drops that key, and the cast assumes no null key remains.
                completeMap = complete.map {
                    Image(it)
                }.groupBy { image ->
                    AspectRatio.findByRatio(image.ratio)
                }.filterKeys { it != null } as Map<AspectRatio, List<Image>>
            }

            val crops = imageInfo.crops
            val largeCrops = crops?.large ?: listOf()
            val thumbnailCrops = crops?.thumbnail ?: listOf()
            val originalCrops = crops?.original ?: listOf()
            // Large, thumbnail and original crops are joined in that order, so each ratio's list
            // keeps that order.
            cropsMap = (largeCrops + thumbnailCrops + originalCrops).map { Image(it) }.groupBy { image ->
                AspectRatio.findByRatio(image.ratio)
            }.filterKeys { it != null } as Map<AspectRatio, List<Image>>

            // Selects the images for each aspect ratio.
            val images = imageInfo.images
            // Each of the six ratios is paired with its own URL field on images, which is used as
            // the last fallback.
            val abcImages = mutableMapOf<AspectRatio, List<Image?>?>(
                Pair(AspectRatio.oneByOne, selectImages(completeMap, cropsMap, AspectRatio.oneByOne, images.ratio1x1)),
                Pair(AspectRatio.threeByFour, selectImages(completeMap, cropsMap, AspectRatio.threeByFour, images.ratio3x4)),
                Pair(AspectRatio.threeByTwo, selectImages(completeMap, cropsMap, AspectRatio.threeByTwo, images.ratio3x2)),
                Pair(AspectRatio.fourByThree, selectImages(completeMap, cropsMap, AspectRatio.fourByThree, images.ratio4x3)),
                Pair(AspectRatio.sixteenByNine, selectImages(completeMap, cropsMap, AspectRatio.sixteenByNine, images.ratio16x9)),
                Pair(AspectRatio.nineBySixteen, selectImages(completeMap, cropsMap, AspectRatio.nineBySixteen, images.ratio9x16))
            )

            // Ratios for which no source had anything are removed, so the result only holds
            // non-null lists.
            return AbcThumbnail(abcImages.filterValues { it != null }.mapValues { it.value!! }, caption, alt)
        }

        // Selects images based on priority. Prefers complete, crops, and then images.
        fun selectImages(
            completeMap: Map<AspectRatio, List<Image>>?,
            cropsMap: Map<AspectRatio, List<Image>>,
            ratio: AspectRatio,
            defaultUrl: String?
        ): List<Image?>? {
            // Takes the whole complete list for the ratio if one exists. Otherwise it takes the
            // crop list, and otherwise a single image built from defaultUrl. If all three are
            // missing it returns null.
            return completeMap?.get(ratio)
                ?: cropsMap[ratio]
                ?: defaultUrl?.let { listOf(Image(it)) }
        }
    }
}
