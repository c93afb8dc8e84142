/*
 * Carries a saved recipe fragment: identifiers, optional timestamps and canonical URL, teaser
 * title and text, a thumbnail link, and subjects that each wrap a SubjectTaxonomyNew along with
 * its type name.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class SavedRecipe(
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
    data class Subject(
        val __typename: String,
        val subjectTaxonomyNew: SubjectTaxonomyNew,

    )


  data class TeaserText(
    val plainText: String?,
  )

  data class ThumbnailLink(
    val __typename: String,
    val thumbnail: Thumbnail?,
  )
}
