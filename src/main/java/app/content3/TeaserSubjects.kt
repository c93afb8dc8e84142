/*
 * Fragment data holding a list of subjects, each pairing a __typename with a SubjectSummary.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment


data class TeaserSubjects(
  val subject: List<Subject?>
) : Fragment.Data {
  data class Subject(
    val __typename: String,
    val subject: SubjectSummary
  )
}
