/*
 * Reads and writes TeaserSubjects.Subject, which pairs the object's __typename with a
 * SubjectSummary fragment taken from that same JSON object. fromJson reads __typename, rewinds the
 * reader and passes it to SubjectSummaryAdapter; toJson writes the name, then lets the fragment
 * adapter add its fields to the same object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TeaserSubjectsSubjectAdapter : Adapter<TeaserSubjects.Subject> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeaserSubjects.Subject {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields live in the same JSON object, so read it again from the start
    reader.rewind()
    val subjectFragment = SubjectSummaryAdapter.fromJson(reader, customScalarAdapters)

    // __typename is required, so an object without it makes the !! throw.
    return TeaserSubjects.Subject(
      __typename!!,
      subjectFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeaserSubjects.Subject) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    SubjectSummaryAdapter.toJson(writer, customScalarAdapters, value.subject)
  }
}
