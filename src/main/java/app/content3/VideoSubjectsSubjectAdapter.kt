package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object VideoSubjectsSubjectAdapter : Adapter<VideoSubjects.Subject> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoSubjects.Subject {
    var typename: String? = null

    while(reader.selectName(RESPONSE_NAMES) == 0) {
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    // read the same object again for the fragment fields
    reader.rewind()
    val subject = SubjectSummaryAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws NullPointerException if __typename never appeared; subject comes from
    // SubjectSummaryAdapter over the same object.
    return VideoSubjects.Subject(typename!!, subject)
  }

  override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: VideoSubjects.Subject) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name precedes this call, mirroring the read side where SubjectSummaryAdapter reads the same
    // object.
    SubjectSummaryAdapter.toJson(writer, customScalarAdapters, value.subject)
  }
}
