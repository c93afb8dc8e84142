/*
 * Converts a teaser subject between JSON and Teaser.Subject. It reads __typename, then rewinds so
 * SubjectTaxonomyAdapter can parse the same object in full. Writing places __typename and the
 * taxonomy fields in one shared object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TeaserSubjectAdapter : Adapter<Teaser.Subject> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Teaser.Subject {
    var typename: String? = null

    // The loop reads at most __typename and ends on any selectName result other than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only works with a rewindable reader, because the loop may already have passed taxonomy
    // fields.
    reader.rewind()
    val subjectTaxonomy = SubjectTaxonomyAdapter.fromJson(reader, customScalarAdapters)

    // !! throws NullPointerException when __typename was absent, after SubjectTaxonomyAdapter has
    // already read the object.
    return Teaser.Subject(
      __typename = typename!!,
      subjectTaxonomy = subjectTaxonomy,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Teaser.Subject) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    SubjectTaxonomyAdapter.toJson(writer, customScalarAdapters, value.subjectTaxonomy)
  }
}
