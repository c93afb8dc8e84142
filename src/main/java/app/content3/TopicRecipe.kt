/*
 * Holds a fragment's result as immutable values: ids, content type and source, update times and
 * URL as strings, a teaser title and text, an optional thumbnail link and a list of subjects.
 * Nested types model the last three. Equality, hashing and string form all work field by field,
 * descending into the nested types. So two instances built from identical data compare equal and
 * share a hash. Only id, contentType, contentSource and subject are non-null, and subject entries
 * may themselves be null.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


class TopicRecipe(
  val id: String,
  val contentType: String,
  val contentSource: String,
  val firstUpdated: String?,
  val lastUpdated: String?,
  val canonicalURL: String?,
  val teaserTitle: String?,
  val teaserText: TeaserText?,
  val thumbnailLink: ThumbnailLink?,
  val subject: List<Subject?>
) : Fragment.Data {

  /**
   * Compares fields in declaration order and returns false at the first difference; the subject
   * lists compare element by element through each entry's equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is TopicRecipe) return false
    if (id != other.id) return false
    if (contentType != other.contentType) return false
    if (contentSource != other.contentSource) return false
    if (firstUpdated != other.firstUpdated) return false
    if (lastUpdated != other.lastUpdated) return false
    if (canonicalURL != other.canonicalURL) return false
    if (teaserTitle != other.teaserTitle) return false
    if (teaserText != other.teaserText) return false
    if (thumbnailLink != other.thumbnailLink) return false
    if (subject != other.subject) return false
    return true
  }

  /**
   * Folds each field in with the multiply-by-31 scheme, and a null field adds 0. For example, an
   * id hash of 5 and a contentType hash of 2 give 31*5+2 = 157 before contentSource is folded in.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + contentType.hashCode()
    result = 31 * result + contentSource.hashCode()

    result = 31 * result + (firstUpdated?.hashCode() ?: 0)
    result = 31 * result + (lastUpdated?.hashCode() ?: 0)
    result = 31 * result + (canonicalURL?.hashCode() ?: 0)
    result = 31 * result + (teaserTitle?.hashCode() ?: 0)
    result = 31 * result + (teaserText?.hashCode() ?: 0)
    result = 31 * result + (thumbnailLink?.hashCode() ?: 0)
    result = 31 * result + subject.hashCode()

    return result
  }

  /**
   * Nested objects print through their own toString, so every nested field appears in the output.
   */
  override fun toString(): String {
    return "TopicRecipe(" +
      "id=$id, " +
      "contentType=$contentType, " +
      "contentSource=$contentSource, " +
      "firstUpdated=$firstUpdated, " +
      "lastUpdated=$lastUpdated, " +
      "canonicalURL=$canonicalURL, " +
      "teaserTitle=$teaserTitle, " +
      "teaserText=$teaserText, " +
      "thumbnailLink=$thumbnailLink, " +
      "subject=$subject" +
      ")"
  }

  /**
   * Pairs the response's __typename with a SubjectTaxonomyNew value, and both are required.
   */
  class Subject(val __typename: String, val subjectTaxonomyNew: SubjectTaxonomyNew) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Subject) return false
      if (__typename != other.__typename) return false
      if (subjectTaxonomyNew != other.subjectTaxonomyNew) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + subjectTaxonomyNew.hashCode()
      return result
    }

    override fun toString(): String {
      return "Subject(" +
        "__typename=$__typename, " +
        "subjectTaxonomyNew=$subjectTaxonomyNew" +
        ")"
    }
  }

  class TeaserText(val plainText: String?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is TeaserText) return false
      if (plainText != other.plainText) return false

      return true
    }

    override fun hashCode(): Int {
      // A null plainText hashes to 0, consistent with equals treating two null texts as equal.
      return plainText?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "TeaserText(plainText=$plainText)"
    }
  }

  /**
   * thumbnail may be null, while __typename must always be present.
   */
  class ThumbnailLink(val __typename: String, val thumbnail: Thumbnail?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is ThumbnailLink) return false
      if (__typename != other.__typename) return false
      if (thumbnail != other.thumbnail) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (thumbnail?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "ThumbnailLink(" +
        "__typename=$__typename, " +
        "thumbnail=$thumbnail" +
        ")"
    }
  }
}
