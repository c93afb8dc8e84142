/*
 * Names the six supported image aspect ratios as shared constants and turns an ImageRatios payload
 * into a map keyed by them, so callers look up an image URL by ratio. findByRatio turns a ratio
 * string back into one of the constants.
 */
package app.content4

import app.api.model.ImageRatios

/**
 * Equality comes from aspectRatio alone, so a freshly built AspectRatio("3x2") equals
 * threeByTwo and finds the same map entry.
 */
data class AspectRatio constructor(
    val aspectRatio: String?
){
    companion object AspectRatioCompanion {
        @JvmField
        val oneByOne = AspectRatio("1x1")
        @JvmField
        val threeByFour = AspectRatio("3x4")
        @JvmField
        val threeByTwo = AspectRatio("3x2")
        @JvmField
        val fourByThree = AspectRatio("4x3")
        @JvmField
        val sixteenByNine = AspectRatio("16x9")
        @JvmField
        val nineBySixteen = AspectRatio("9x16")

        @JvmField
        val all = arrayOf(
            oneByOne,
            threeByFour,
            threeByTwo,
            fourByThree,
            sixteenByNine,
            nineBySixteen
        )

        /**
         * Only ratios whose URL is non-null are added, so a null images argument gives an empty
         * map and each ratio appears at most once.
         */
        fun mapByRatio(images: ImageRatios?): Map<AspectRatio, String> {

            val map = mutableMapOf<AspectRatio, String>()

            images?.ratio3x2?.let { map[threeByTwo] = it }
            images?.ratio3x4?.let { map[threeByFour] = it }
            images?.ratio4x3?.let { map[fourByThree] = it }
            images?.ratio16x9?.let { map[sixteenByNine] = it }
            images?.ratio1x1?.let { map[oneByOne] = it }
            images?.ratio9x16?.let { map[nineBySixteen] = it }

            return map
        }

        /**
         * This is an exact, case-sensitive match over all in order, so "16X9" or null returns
         * null.
         */
        fun findByRatio(anAspectRatio: String?): AspectRatio? {

            all.forEach {
                if(anAspectRatio == it.aspectRatio) return it
            }
            return null
        }

    }
}
