/*
 * Holds the data an Apollo fragment yields for an article: id, contentType and contentSource are
 * always set, the subject and contributor lists are non-null, and every other field may be null.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class Article(
  val id: String,
  val contentType: String,
  val contentSource: String,
  val canonicalURL: String?,
  val shortTeaserTitle: String?,
  val teaserTitle: String?,
  val thumbnailLink: ThumbnailLink?,
  val contentGenre: String?,
  val firstUpdated: String?,
  val lastUpdated: String?,
  val subject: List<Subject>,
  val title: String?,
  val contributors: List<Contributor>
) : Fragment.Data {
  data class ThumbnailLink(
    val __typename: String,
    val thumbnailImage: ThumbnailImage?
  )

  data class Contributor(
    val __typename: String,
    val contributor: ContributorData
  )

  data class Subject(
    val __typename: String,
    val subjectTaxonomy: SubjectTaxonomy
  )
}
