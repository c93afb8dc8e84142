/*
 * Holds a video's subject list; each Subject pairs its __typename with a SubjectSummary.
 */
package app.content3

import com.apollographql.apollo3.api.Fragment

data class VideoSubjects(
        val subject: List<Subject?>            /** Subjects */

) : Fragment.Data {

    data class Subject(

            val __typename: String,
            val subject: SubjectSummary
    )

}
