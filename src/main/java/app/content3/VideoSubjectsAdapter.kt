/*
 * Converts between a JSON object holding one subject array and VideoSubjects, passing each
 * non-null entry to VideoSubjectsSubjectAdapter.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


object VideoSubjectsAdapter : Adapter<VideoSubjects> {
  public val RESPONSE_NAMES: List<String> = listOf("subject")

  override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VideoSubjects {
    var subject: List<VideoSubjects.Subject?>? = null

    // Reads while the next matched name is subject, so a repeated subject field replaces the
    // earlier list.
    while(reader.selectName(RESPONSE_NAMES) == 0) {
      // obj(true) buffers each object, because VideoSubjectsSubjectAdapter rewinds the reader to
      // read the same object a second time.
      subject = VideoSubjectsSubjectAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
    }
    // subject!! throws when the subject field was absent.
    return VideoSubjects(subject!!)
  }

  override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: VideoSubjects) {
    writer.name("subject")
    VideoSubjectsSubjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.subject)
  }
}
