/*
 * Holds one video rendition's size, bitrate and URL, and every field may be null.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class VideoRendition (
    val bitrate: Int?,
    val height: Int?,
    val url: String?,
    val width: Int?
) : Fragment.Data
