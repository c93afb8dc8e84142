/*
 * Reads and writes one Audio.Subject. The __typename is read here, and the remaining fields come
 * from the same JSON object through SubjectTaxonomyAdapter, so reading depends on the reader being
 * rewindable.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


object AudioSubjectAdapter : Adapter<Audio.Subject> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Audio.Subject {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding returns to the start of this object, because the loop above may have moved past
    // keys that SubjectTaxonomyAdapter needs.
    reader.rewind()
    val subjectTaxonomy = SubjectTaxonomyAdapter.fromJson(reader, customScalarAdapters)
    return Audio.Subject(
      __typename = __typename!!,
      subjectTaxonomy = subjectTaxonomy
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Audio.Subject) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Writes the taxonomy's fields into the same object as __typename, with no key of their own.
    SubjectTaxonomyAdapter.toJson(writer, customScalarAdapters, value.subjectTaxonomy)
  }
}
