/*
 * Converts a subject entry between JSON and AudioSubjects.Subject, which pairs a __typename with
 * the fields of a subject summary fragment. fromJson scans the object for __typename, rewinds the
 * reader and passes the same object to SubjectSummaryAdapter. toJson writes __typename and then
 * lets that adapter add its fields to an object the caller has already opened.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object AudioSubjectsSubjectAdapter : Adapter<AudioSubjects.Subject> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioSubjects.Subject {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // read the fragment fields from the start of the object
        reader.rewind()
        val subjectSummary = SubjectSummaryAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws a NullPointerException when the object had no __typename, so that field is
        // required here.
        return AudioSubjects.Subject(
            __typename = typename!!,
            subject = subjectSummary
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioSubjects.Subject) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SubjectSummaryAdapter.toJson(writer, customScalarAdapters, value.subject)
    }
}
