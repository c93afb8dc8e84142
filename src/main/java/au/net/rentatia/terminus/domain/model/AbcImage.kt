/*
 * Domain image with nullable size fields, ratio and url. It is built from an ApiImageItem, from a
 * bare url, or from artwork entries through generateCompleteImages.
 */
package au.net.rentatia.terminus.domain.model

import unnamed.ApiArtworkMedia
import unnamed.ApiImageItem

data class AbcImage(
    val width: Int?,
    val height: Int?,
    val ratio: String?,
    val url: String?,
    private val size: Int? = 0
) {
    constructor(imageItem: ApiImageItem) : this(imageItem.width, imageItem.height, imageItem.ratio, imageItem.url, imageItem.size)
    /**
     * Here size ends up null, not the default 0.
     */
    constructor(url: String) : this(null, null, null, url, null)

    companion object {
        fun generateCompleteImages(artworkMedia: ApiArtworkMedia?): List<AbcImage> {
            return artworkMedia
                ?.content
                ?.images
                ?.entries
                ?.map {
                    // size is not passed, so it takes the default 0, while the ApiImageItem
                    // constructor copies it.
                    AbcImage(it.width, it.height, it.ratio, it.url)
                }
                ?: listOf()
        }
    }
}
