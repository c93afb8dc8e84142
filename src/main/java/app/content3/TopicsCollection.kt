/*
 * Immutable fragment data for a topics collection. It holds an id, a content type, an optional
 * teaser title and a list of items whose entries may be null. Each Item in turn holds an optional
 * Topic. Equality and hashing are field-by-field, and nulls are handled explicitly.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

/**
 * The items list is required, but individual entries may be null.
 */
class TopicsCollection(
  val id: kotlin.String,
  val contentType: kotlin.String,
  val teaserTitle: kotlin.String?,
  val items: kotlin.collections.List<Item?>,
) : Fragment.Data {
  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true

    if (other !is TopicsCollection) return false

    if (id != other.id) return false
    if (contentType != other.contentType) return false
    if (teaserTitle != other.teaserTitle) return false
    if (items != other.items) return false

    return true
  }

  /**
   * Only teaserTitle can be null among these fields, and a null title contributes 0 before items
   * is folded in.
   */
  override fun hashCode(): kotlin.Int {
    var _hc: kotlin.Int = 0
    _hc = 31 * _hc + id.hashCode()
    _hc = 31 * _hc + contentType.hashCode()
    _hc = 31 * _hc + (teaserTitle?.hashCode() ?: 0)
    _hc = 31 * _hc + items.hashCode()
    return _hc
  }

  override fun toString(): kotlin.String = "TopicsCollection(id=$id, contentType=$contentType, teaserTitle=$teaserTitle, items=$items)"

  /**
   * A single entry of the collection. Its topic may be null, in which case it contributes 0 to the
   * hash and compares equal only to another null topic.
   */
  class Item(
    val __typename: kotlin.String,
    val id: kotlin.String,
    val contentType: kotlin.String,
    val topic: Topic?,
  ) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
      if (this === other) return true

      if (other !is Item) return false

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (contentType != other.contentType) return false
      if (topic != other.topic) return false

      return true
    }

    override fun hashCode(): kotlin.Int {
      var _hc: kotlin.Int = 0
      _hc = 31 * _hc + __typename.hashCode()
      _hc = 31 * _hc + id.hashCode()
      _hc = 31 * _hc + contentType.hashCode()
      _hc = 31 * _hc + (topic?.hashCode() ?: 0)
      return _hc
    }

    override fun toString(): kotlin.String = "Item(__typename=$__typename, id=$id, contentType=$contentType, topic=$topic)"
  }
}
