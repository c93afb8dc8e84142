package au.net.rentatia.terminus.domain.model

import unnamed.ApiThumbnail

/**
 * The [AbcThumbnail] object contains a list of images, a caption and alt text for the image.
 *
 * @param images a list of [AbcImage]s in various aspect ratios
 * @param caption a human-readable caption for the thumbnail
 * @param alt human-readable alternative text that describes the image
 */
data class AbcThumbnail(val images: Map<AbcAspectRatios, List<AbcImage>>,
                        val caption: String?,
                        val alt: String?) {

    companion object {
        /**
         * @param content API thumbnail
         * @return [AbcThumbnail] domain thumbnail
         */
        @JvmStatic
        fun apiToDomain(content: ApiThumbnail?): AbcThumbnail? {
            // A null API thumbnail maps to a null domain thumbnail.
            if (content == null) {
                return null
            }

            // A non-null complete list always wins, even if empty; the per-ratio image is only
            // read when it is absent. Within each ratio, images keep their order in the complete
            // list.
            val images =
                    if (content.getComplete() != null)
                        // Images whose ratio is not a known aspect ratio are dropped
                        content.getComplete().map { i -> AbcImage(i) }.groupBy { AbcAspectRatios[it.ratio] }
                                .filterKeys { it != null } as Map<AbcAspectRatios, List<AbcImage>>
                    else {
                        // With neither complete list nor image, the thumbnail gets an empty map,
                        // not null.
                        val map = mutableMapOf<AbcAspectRatios, List<AbcImage>>()

                        content.getImage()?.let { image ->
                            map[AbcAspectRatios._1x1] = listOf(AbcImage(image.get1x1()))
                            // The fallback fills all five ratios with exactly one image each.
                            map[AbcAspectRatios._3x4] = listOf(AbcImage(image.get3x4()))
                            map[AbcAspectRatios._3x2] = listOf(AbcImage(image.get3x2()))
                            map[AbcAspectRatios._4x3] = listOf(AbcImage(image.get4x3()))
                            map[AbcAspectRatios._16x9] = listOf(AbcImage(image.get16x9()))
                        }

                        map
                    }

            return AbcThumbnail(
                    images = images,
                    caption = content.getCaption(),
                    alt = content.getAlt()
            )
        }
    }
}
