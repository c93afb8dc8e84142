package app.content3

import com.apollographql.apollo3.api.Fragment


/**
 * subject is a required list whose entries are non-null, unlike adapter lists here that allow null
 * entries.
 */
data class Teaser(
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
  val target: Target?
) : Fragment.Data {
  data class Target(
    val __typename: String,
    val article: OnArticle?,
    val audio: OnAudio?,
    val collection: OnCollection?,
    val externalLink: OnExternalLink?,
    val recipe: OnRecipe?,
    val video: OnVideo?
  )

  data class Subject(
    val __typename: String,
    val subjectTaxonomy: SubjectTaxonomy
  )

  /**
   * thumbnailImage may be null even when a thumbnailLink exists.
   */
  data class ThumbnailLink(
    val __typename: String,
    val thumbnailImage: ThumbnailImage?
  )
}
