/*
 * Crop lists per size. Every parameter has a default, so Kotlin adds a no-arg constructor, and a
 * JSON key that is missing leaves an empty list.
 */
package app.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ImageCrops(
    @Expose
    @SerializedName("large")
    val large: List<ImageCrop> = emptyList(),
    @Expose
    @SerializedName("original")
    val original: List<ImageCrop> = emptyList(),
    @Expose
    @SerializedName("thumbnail")
    val thumbnail: List<ImageCrop> = emptyList()
)
