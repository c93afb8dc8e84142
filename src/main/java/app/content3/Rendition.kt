package app.content3

import com.apollographql.apollo3.api.Fragment

/**
 * One encoding of a video: its codecs, bit rates, file and frame size, and URL. Every field may be
 * absent.
 */
data class Rendition(
    val audioBitrate: Int?,
    val audioCodec: String?,
    val bitrate: Int?,
    val codec: String?,
    val contentType: String?,
    val fileExtension: String?,
    val fileName: String?,
    val fileSize: Int?,
    val height: Int?,
    val pixelAspectRatio: String?,
    val url: String?,
    val width: Int?,
) : Fragment.Data
