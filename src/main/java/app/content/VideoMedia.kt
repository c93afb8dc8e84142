/*
 * Describes one playable video variant: its bitrate, URL, width and height.
 */
package app.content

data class VideoMedia(
  val bitrate: Int,
  val url: String,
  val width: Int,
  val height: Int
)
