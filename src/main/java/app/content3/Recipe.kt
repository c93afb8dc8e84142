/*
 * Fragment data in which id, contentType and contentSource are required and the rest are nullable;
 * subject is a non-null list whose entries may each be null.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class Recipe(
  val id: String,
  val contentType: String,
  val contentSource: String,
  val canonicalURL: String?,
  val shortTeaserTitle: String?,
  val teaserTitle: String?,
  val thumbnailLink: ThumbnailLink?,
  val firstUpdated: String?,
  val lastUpdated: String?,
  val subject: List<Subject?>,
  val title: String?
) : Fragment.Data {
  data class ThumbnailLink(
    val __typename: String,
    val thumbnailImage: ThumbnailImage?
  )

  data class Subject(
    val __typename: String,
    val subjectTaxonomy: SubjectTaxonomy
  )
}
