/*
 * Holds a fragment's list of nullable subjects, each pairing a typename with a SubjectSummary.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class AudioSubjects(
  val subject: List<Subject?>,
) : Fragment.Data {
  data class Subject(
    val __typename: String,
    val subject: SubjectSummary,
  )
}
