/*
 * Immutable fragment data describing one media rendition: audio and video codec details, bitrates,
 * dimensions, file metadata and URL, all nullable.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class Renditions(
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
  val width: Int?
) : Fragment.Data
