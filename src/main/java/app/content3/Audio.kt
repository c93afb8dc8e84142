/*
 * Holds one audio item's fragment data from an Apollo GraphQL response as an immutable value; id,
 * contentType, contentSource and the subject list must be present, while every other field may be
 * null.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class Audio(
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
  val subject: List<Subject?>,
  val title: String?,
  val duration: Int?,
  val programID: Int?,
) : Fragment.Data {
  data class ThumbnailLink(
    val __typename: String,
    val thumbnailImage: ThumbnailImage?,
  )
  data class Subject(
    val __typename: String,
    val subjectTaxonomy: SubjectTaxonomy,
  )
}
