/*
 * Wraps the media file list under the JSON key files, which may be null.
 */
package app.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Renditions(
    @Expose
    @SerializedName("files")
    val files: List<MediaFile>?
)
