package app.content3

import com.apollographql.apollo3.api.Fragment

/**
 * Fragment data for an audio item. Equality and hash cover all nine fields in declaration order.
 */
class OnAudio(
  val __typename: kotlin.String,
  val id: kotlin.String,
  val uri: kotlin.String,
  val programID: kotlin.Int?,
  val thumbnailLink: ThumbnailLink?,
  val renditions: kotlin.collections.List<Rendition?>,
  val audioContents: AudioContents,
  val audioTitles: AudioTitles,
  val audioDates: AudioDates,
) : Fragment.Data {
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true

    if (other !is OnAudio) return false

    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (uri != other.uri) return false
    if (programID != other.programID) return false
    if (thumbnailLink != other.thumbnailLink) return false
    // renditions holds nullable entries and is compared element by element, so order matters.
    if (renditions != other.renditions) return false
    if (audioContents != other.audioContents) return false
    if (audioTitles != other.audioTitles) return false
    if (audioDates != other.audioDates) return false

    return true
  }

  /**
   * Uses the same fields as equals, so equal instances hash alike. programID and thumbnailLink add
   * 0 when null.
   */
  override fun hashCode(): kotlin.Int {
    var _hc: kotlin.Int = 0
    _hc = 31 * _hc + __typename.hashCode()
    _hc = 31 * _hc + id.hashCode()
    _hc = 31 * _hc + uri.hashCode()
    _hc = 31 * _hc + (programID?.hashCode() ?: 0)
    _hc = 31 * _hc + (thumbnailLink?.hashCode() ?: 0)
    _hc = 31 * _hc + renditions.hashCode()
    _hc = 31 * _hc + audioContents.hashCode()
    _hc = 31 * _hc + audioTitles.hashCode()
    _hc = 31 * _hc + audioDates.hashCode()
    return _hc
  }

  override fun toString(): kotlin.String = "OnAudio(__typename=$__typename, id=$id, uri=$uri, programID=$programID, thumbnailLink=$thumbnailLink, renditions=$renditions, audioContents=$audioContents, audioTitles=$audioTitles, audioDates=$audioDates)"

  /**
   * images may be null. Two links with null images are equal when their typenames match.
   */
  class ThumbnailLink(
    val __typename: kotlin.String,
    val images: Images?,
  ) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true

      if (other !is ThumbnailLink) return false

      if (__typename != other.__typename) return false
      if (images != other.images) return false

      return true
    }

    override fun hashCode(): kotlin.Int {
      var _hc: kotlin.Int = 0
      _hc = 31 * _hc + __typename.hashCode()
      _hc = 31 * _hc + (images?.hashCode() ?: 0)
      return _hc
    }

    override fun toString(): kotlin.String = "ThumbnailLink(__typename=$__typename, images=$images)"
  }

  /**
   * renditions is required here. Nullability sits on the outer list's entries instead.
   */
  class Rendition(
    val __typename: kotlin.String,
    val renditions: app.content3.Rendition,
  ) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true

      if (other !is Rendition) return false

      if (__typename != other.__typename) return false
      if (renditions != other.renditions) return false

      return true
    }

    override fun hashCode(): kotlin.Int {
      var _hc: kotlin.Int = 0
      _hc = 31 * _hc + __typename.hashCode()
      _hc = 31 * _hc + renditions.hashCode()
      return _hc
    }

    override fun toString(): kotlin.String = "Rendition(__typename=$__typename, renditions=$renditions)"
  }
}
