/*
 * Converts the subject list of an ArticleSubjects object between JSON and the data class, handing
 * each list element to ArticleSubjectsSubjectAdapter wrapped so that elements may be null.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj


internal object ArticleSubjectsAdapter : Adapter<ArticleSubjects> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleSubjects {
    var _subject: List<ArticleSubjects.Subject?>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers each element object before its adapter reads it, nullable() admits
        // null entries and list() reads the whole array.
        0 -> _subject = ArticleSubjectsSubjectAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    // A response without a subject field leaves this null, so the assertion throws instead of
    // building the object.
    var subject = _subject!!

    return ArticleSubjects(
      subject = subject
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleSubjects) {
    writer.name("subject")
    ArticleSubjectsSubjectAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.subject)
  }

  private val FIELD_NAMES = listOf("subject")
}
