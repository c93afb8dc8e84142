/*
 * Wraps the poster's image ratios under the JSON key images; may be null.
 */
package app.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Poster(
    @Expose
    @SerializedName("images")
    val images: ImageRatios?
)
