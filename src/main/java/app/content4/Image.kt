/*
 * Holds one image crop's width, height, ratio, URL and size, built either from an ImageCrop or
 * from a URL alone with the other fields null.
 */
package app.content4

import app.api.model.ImageCrop

data class Image(
    val width: Int?,
    val height: Int?,
    val ratio: String?,
    val url: String?,
    val size: Int?) {

    constructor(imageItem: ImageCrop): this(imageItem.width, imageItem.height, imageItem.ratio, imageItem.url, imageItem.size)

    constructor(url: String?): this(null, null, null, url, null)

    companion object ImageCompanion {

    }
}
