package app.content3

import com.apollographql.apollo3.api.Fragment


/**
 * subject is a required list whose entries may be null, as its adapter reads them.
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
  val subject: List<Subject?>,
  val title: String?,
  val target: Target2?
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

  /** The target as the Coremedia union reads it: the fragment of its type is set, the others are null. */
  data class Target2(
    val __typename: String,
    val article: Article?,
    val audio: Audio?,
    val collection: Collection2?,
    val externalLink: ExternalLink?,
    val recipe: Recipe?,
    val video: Video?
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
