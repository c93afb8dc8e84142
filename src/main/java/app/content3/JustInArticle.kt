package app.content3

import com.apollographql.apollo3.api.Fragment


/**
 * id, contentType and contentSource are required. subject and contributors are non-null lists, so
 * an empty list, not null, means no entries. Dates are kept as plain strings.
 */
data class JustInArticle(
  val id: String,
  /**
   * The content Type.
   */
  val contentType: String,
  /**
   * The content Source.
   */
  val contentSource: String,
  /**
   * Date when an article was first published.
   */
  val firstUpdated: String?,
  /**
   * Date of the last update.
   */
  val lastUpdated: String?,
  val canonicalURL: String?,
  /**
   * Teaser of the article title.
   */
  val teaserTitle: String?,
  /**
   * The contentGenre of an article.
   */
  val contentGenre: String?,
  val teaserText: TeaserText?,
  val thumbnailLink: ThumbnailLink?,
  val subject: List<Subject?>,
  val contributors: List<Contributor?>
) : Fragment.Data {

  data class Subject(
    val __typename: String,
    val subjectTaxonomyNew: SubjectTaxonomyNew
  )

  data class Contributor(
    val __typename: String,
    val contributorNew: ContributorNew
  )

  data class ThumbnailLink(
    val __typename: String,
    val thumbnail: Thumbnail?
  )

  data class TeaserText(
    /**
     * The teaser text for the associated Content.
     */
    val plainText: String?
  )
}
