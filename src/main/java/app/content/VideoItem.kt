package app.content

import datetime.Timestamp

/**
 * A video content item.
 */
data class VideoItem(
  private val id: String,
  private val contentType: String,
  private val contentSource: String,
  private val canonicalUrl: String?,
  private val shortTeaserTitle: String?,
  private val teaserTitle: String?,
  private val imageUrls: Map<ImageRatio, String>,
  private val imageAltText: String?,
  private val contentGenre: String?,
  private val firstUpdatedDate: Timestamp?,
  private val lastUpdatedDate: Timestamp?,
  private val title: String?,
  val duration: Int?,
  val media: List<VideoMedia>,
  private val subjects: List<Subject>
) : ContentItem {
  /**
   * Every getter returns its constructor value unchanged, with no defaulting, so a null title or
   * empty image map reaches callers as is.
   */
  override fun getContentType(): String {
    return contentType
  }

  override fun getCanonicalUrl(): String? {
    return canonicalUrl
  }

  override fun getTeaserTitle(): String? {
    return teaserTitle
  }

  override fun getContentGenre(): String? {
    return contentGenre
  }

  /**
   * An empty map means no image for any ratio; callers must handle a missing ratio key.
   */
  override fun getImageUrls(): Map<ImageRatio, String> {
    return imageUrls
  }

  override fun getImageAltText(): String? {
    return imageAltText
  }

  override fun getShortTeaserTitle(): String? {
    return shortTeaserTitle
  }

  /**
   * id and contentSource are the only non-null values these getters return.
   */
  override fun getId(): String {
    return id
  }

  override fun getTitle(): String? {
    return title
  }

  /**
   * Either date may be null independently; nothing here checks their order.
   */
  override fun getLastUpdatedDate(): Timestamp? {
    return lastUpdatedDate
  }

  override fun getContentSource(): String {
    return contentSource
  }

  override fun getFirstUpdatedDate(): Timestamp? {
    return firstUpdatedDate
  }
}
