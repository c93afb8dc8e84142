/*
 * Gson model for one media file: its URL, dimensions, bit rate, codec and size.
 */
package app.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Has no no-arg constructor, and only url, width, height and bitRate are public; every field is
 * nullable, so a missing key stays null.
 */
data class MediaFile(
    @Expose
    @SerializedName("MIMEType")
    private val mimeType: String?,
    @Expose
    @SerializedName("bitRate")
    val bitRate: Int?,
    @Expose
    @SerializedName("codec")
    private val codec: String?,
    @Expose
    @SerializedName("height")
    val height: Int?,
    @Expose
    @SerializedName("size")
    private val size: Int?,
    @Expose
    @SerializedName("url")
    val url: String?,
    @Expose
    @SerializedName("width")
    val width: Int?,
    @Expose
    @SerializedName("extension")
    private val extension: String?,
    @Expose
    @SerializedName("name")
    private val name: String?
)
