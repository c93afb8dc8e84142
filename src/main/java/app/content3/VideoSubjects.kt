package app.content3

/**
 * Subject is a non-null list, and each entry carries a non-null SubjectSummary.
 */
data class VideoSubjects(
        val subject: List<Subject>            /** Subjects */

) : jn.f0_2.a_2 {

    data class Subject(

            val __typename: String,
            val subject: SubjectSummary
    )

}
