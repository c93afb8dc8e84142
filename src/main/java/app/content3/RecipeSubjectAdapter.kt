/*
 * Converts a recipe subject between JSON and Recipe.Subject. It reads __typename, then rewinds so
 * SubjectTaxonomyAdapter can parse the whole object. Writing emits __typename and the taxonomy
 * fields side by side in one object.
 */
package app.content3

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RecipeSubjectAdapter : Adapter<Recipe.Subject> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipe.Subject {
    var typename: String? = null

    // The loop reads at most __typename and ends on any selectName result other than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Needs a rewindable reader to hand SubjectTaxonomyAdapter the object from its first key.
    reader.rewind()
    val subjectTaxonomy = SubjectTaxonomyAdapter.fromJson(reader, customScalarAdapters)

    // !! throws NullPointerException when __typename was absent, after the taxonomy has been read.
    return Recipe.Subject(
      __typename = typename!!,
      subjectTaxonomy = subjectTaxonomy,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipe.Subject) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    SubjectTaxonomyAdapter.toJson(writer, customScalarAdapters, value.subjectTaxonomy)
  }
}
