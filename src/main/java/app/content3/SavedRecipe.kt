package app.content3

import jn.f0_2

/**
 * Only id, contentType, contentSource and subject are required; every other field may be null.
 */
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
  val subject: List<Subject>
) : f0_2.a_2 {
    data class Subject(
        val __typename: String,
        val subjectTaxonomyNew: SubjectTaxonomyNew,

    )


  /**
   * Both teaserText and its plainText may be null.
   */
  data class TeaserText(
    val plainText: String?,
  )

  data class ThumbnailLink(
    val __typename: String,
    val thumbnail: Thumbnail?,
  )
}
