/*
 * Holds five fixed image aspect ratios and turns an API image set into a map from ratio to image
 * string, so callers can look up an image by ratio. The artwork overload unwraps the nested media
 * down to the image set and hands it to the ApiImages overload. get turns a ratio string back into
 * one of the shared instances.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiArtworkMedia
import unnamed.ApiImages

data class AbcAspectRatios(val aspectRatio: String?) {

    companion object {
        @JvmField
        val _1x1 = AbcAspectRatios("1x1")
        @JvmField
        val _3x4 = AbcAspectRatios("3x4")
        @JvmField
        val _3x2 = AbcAspectRatios("3x2")
        @JvmField
        val _4x3 = AbcAspectRatios("4x3")
        @JvmField
        val _16x9 = AbcAspectRatios("16x9")
        /**
         * get searches this array, so a string outside these five ratios gives null.
         */
        @JvmField
        val AspectRatios = arrayOf(_1x1, _3x4, _3x2, _4x3, _16x9)

        @JvmStatic
        fun generateImages(images: ApiImages?): Map<AbcAspectRatios, String> {
            // Missing images add no key, so a null image set yields an empty map. Being a data
            // class, any instance built from the same string equals these constants as a key.
            val map = mutableMapOf<AbcAspectRatios, String>()

            images?.image3x2?.let { map[_3x2] = it }
            images?.image3x4?.let { map[_3x4] = it }
            images?.image4x3?.let { map[_4x3] = it }

            images?.image16x9?.let { map[_16x9] = it }
            images?.image1x1?.let { map[_1x1] = it }

            return map
        }

        fun get(anAspectRatio: String?): AbcAspectRatios? {
            return AspectRatios.find { it.aspectRatio == anAspectRatio }
        }

        @JvmStatic
        fun generateImages(artworkMedia: ApiArtworkMedia?): Map<AbcAspectRatios, String> {
            return artworkMedia?.media?.image?.images?.let { that -> generateImages(that) } ?: emptyMap()
        }
    }
}
