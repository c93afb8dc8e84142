/*
 * Holds a teaser fragment's data: identity and content fields, nullable subject wrappers, an
 * optional target with its own teasable data and subject lists per content kind, plus required
 * teasable details and teaser dates.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class OnTeaser(
  val __typename: String,
  val id: String,
  val contentSource: String,
  val contentType: String,
  val subject: List<Subject?>,
  val target: Target?,
  val onTeasable: OnTeasable,
  val teaserDates: TeaserDates
) : Fragment.Data {
  data class Subject(
    val __typename: String,
    val subject: SubjectSummary,
  )

  data class Target(
    val __typename: String,
    val id: String,
    val contentSource: String,
    val contentType: String,
    val onTeasable: OnTeasable?,
    val teaserSubjects: TeaserSubjects?,
    val articleSubjects: ArticleSubjects?,
    val audioSubjects: AudioSubjects?,
    val videoSubjects: VideoSubjects?,
  )


}
