package app.content3

import jn.f0_2

/**
 * Every field is nullable, so a rendition may lack size or url.
 */
data class VideoRendition (
    val bitrate: Int?,
    val height: Int?,
    val url: String?,
    val width: Int?
) : f0_2.a_2
