/*
 * Holds a fragment's list of subjects; each entry may be null or pairs a typename with a
 * SubjectSummary.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class ArticleSubjects(
  val subject: List<Subject?>,
) : Fragment.Data {
  data class Subject(
    val __typename: String,
    val subject: SubjectSummary,
  )
}
