package app.content

import datetime.Timestamp

/**
 * A video content item.
 */
data class VideoItem(
  override val id: String,
  override val contentType: String,
  override val contentSource: String,
  override val canonicalUrl: String?,
  override val shortTeaserTitle: String?,
  override val teaserTitle: String?,
  override val imageUrls: Map<ImageRatio, String>,
  override val imageAltText: String?,
  override val contentGenre: String?,
  override val firstUpdatedDate: Timestamp?,
  override val lastUpdatedDate: Timestamp?,
  override val title: String?,
  val duration: Int?,
  val media: List<VideoMedia>,
  private val subjects: List<Subject>
) : ContentItem
